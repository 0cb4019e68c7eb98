/*
 * Abstract base holding only an ItemViewModel2 variable; DualButtonBinding sets it and binds it to
 * two click handlers.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemViewBinding extends ViewDataBinding {

  protected ItemViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }

  protected unnamed.ItemViewModel2 item;
}
