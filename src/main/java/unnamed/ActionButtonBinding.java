/*
 * Abstract base that keeps the button view and an ActionViewModel variable; ConfirmButtonBinding
 * supplies the button and binds the item to its clicks.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  protected ActionButtonBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }

  protected ActionViewModel item;
}
