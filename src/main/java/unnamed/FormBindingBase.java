/*
 * Holds the confirm button, the description and location fields, and the current
 * AddressEditViewModel for FormBinding. The three views are fixed at construction from the mapped
 * bindings, and every setViewModel call updates the model field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class FormBindingBase extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final EditText descEdit;
  @NonNull
  public final EditText locationEdit;
  protected AddressEditViewModel viewModel;

  protected FormBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText descEdit, EditText locationEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.descEdit = descEdit;
    this.locationEdit = locationEdit;
  }
}
