/*
 * Base binding that wraps a single FrameLayout container, held as a final field next to a
 * protected DoctorProtocolListViewModel field that a subclass assigns.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected DoctorProtocolListViewModel viewModel;

  protected FrameContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
