/*
 * Holds the keyword EditText, the results FrameLayout and the current AddressSearchViewModel for
 * EditFrameBinding. The two views come from the mapped bindings once, at construction, and each
 * setViewModel call replaces the model field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class EditFrameBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText inputEdit;
  @NonNull
  public final FrameLayout recyclerContainer;
  protected AddressSearchViewModel viewModel;

  protected EditFrameBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText inputEdit, FrameLayout recyclerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.recyclerContainer = recyclerContainer;
  }
}
