/*
 * Base data binding for a password-change form. It stores the two buttons and three clearable edit
 * fields that a subclass resolves from the layout, plus a view model slot that the subclass
 * assigns.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.selledex.doctor.ui.views.ClearEditText;

public abstract class ClearEditTextFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final ClearEditText passwordEdit;
    @NonNull
    public final ClearEditText confirmPasswordEdit;
    @NonNull
    public final ClearEditText codeEdit;
    /**
     * Assigned by the subclass's setViewModel and read during its executeBindings; it may be null.
     */
    protected ModifyPasswordViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observables the subclass registers.
     */
    protected ClearEditTextFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button confirmButton
            , Button sendCodeButton
            , ClearEditText passwordEdit
            , ClearEditText confirmPasswordEdit
            , ClearEditText codeEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.sendCodeButton = sendCodeButton;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.codeEdit = codeEdit;
    }
}
