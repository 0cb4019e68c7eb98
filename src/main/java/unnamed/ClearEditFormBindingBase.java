/*
 * Holds the three form views and the view model reference for ClearEditFormBinding. Subclasses
 * pass in the views they have already mapped and write vm themselves.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.selledex.doctor.ui.views.ClearEditText;

public abstract class ClearEditFormBindingBase extends ViewDataBinding {

	@NonNull
	public final Button submitButton;
	@NonNull
	public final ClearEditText phoneInput;
	@NonNull
	public final ClearEditText codeInput;
	/**
	 * Written by setFormVm and read once per executeBindings pass.
	 */
	protected OrderVerifyOldViewModel vm;

	protected ClearEditFormBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton, ClearEditText phoneInput, ClearEditText codeInput) {
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
	}
}
