/*
 * Holds the confirm button, the text input and the RefundVerifyViewModel that the subclass binds.
 * The constructor only passes the root and local field count to ViewDataBinding and stores the two
 * views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class EditButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etInput;
    protected RefundVerifyViewModel mViewModel;

    protected EditButtonBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnConfirm
        , EditText etInput
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
    }
}
