/*
 * Holds the action button, the list container and the current AddressListViewModel that
 * ButtonFrameBinding fills in. The views are fixed at construction from the mapped bindings, while
 * the model field changes with each setViewModel call.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public abstract class ButtonFrameBindingBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;
  @NonNull
  public final FrameLayout recyclerContainer;
  protected AddressListViewModel viewModel;

  protected ButtonFrameBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, FrameLayout recyclerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.recyclerContainer = recyclerContainer;
  }
}
