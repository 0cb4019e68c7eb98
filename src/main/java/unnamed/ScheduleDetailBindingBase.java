/*
 * Holds four text views for service details and the ServiceInfoItem view model that a concrete
 * binding fills. The constructor passes the root and the field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ScheduleDetailBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView hospitalPaymentText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView prePaymentText;
    @NonNull
    public final TextView selledexPriceText;
    // variables
    protected ServiceInfoItem viewModel;

    /**
     * All four view parameters share the TextView type, so a subclass that passes them in the
     * wrong order still compiles but binds the wrong views.
     */
    protected ScheduleDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView hospitalPaymentText, TextView nameText, TextView prePaymentText, TextView selledexPriceText) {
        super(bindingComponent, root, localFieldCount);
        this.hospitalPaymentText = hospitalPaymentText;
        this.nameText = nameText;
        this.prePaymentText = prePaymentText;
        this.selledexPriceText = selledexPriceText;
    }

}
