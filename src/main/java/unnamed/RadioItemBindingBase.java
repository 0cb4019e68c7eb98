/*
 * Holds the radio button and reason text of a reject-reason row, plus the ReserveRejectReasonItem
 * variable that RejectReasonItemBinding fills in. The constructor hands the root and
 * observed-field count to ViewDataBinding and stores both views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

public abstract class RadioItemBindingBase extends ViewDataBinding {
    // variables
    protected ReserveRejectReasonItem mViewModel;

    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView reasonText;
    protected RadioItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RadioButton radioButton, TextView reasonText) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.reasonText = reasonText;
    }
}
