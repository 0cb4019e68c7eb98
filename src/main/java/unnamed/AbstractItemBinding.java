/*
 * Holds the four text views of a sale-detail row and the ServiceSaleDetailItem shown in it. A
 * subclass maps the views from its layout, passes them to the constructor, and fills them from
 * item on each rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.ui.views.JustifyTextView;

public abstract class AbstractItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView refundTotalText;
    @NonNull
    public final JustifyTextView saleAmountText;
    @NonNull
    public final TextView usedTotalText;
    @NonNull
    public final TextView serviceNameText;
    // variable values
    protected ServiceSaleDetailItem item;

    /**
     * Stores the views as given and leaves item null; only the subclass's setItem writes item, and
     * every rebind reads it.
     */
    protected AbstractItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  TextView refundTotalText, JustifyTextView saleAmountText, TextView usedTotalText, TextView serviceNameText) {
        super(bindingComponent, root, localFieldCount);
        this.refundTotalText = refundTotalText;
        this.saleAmountText = saleAmountText;
        this.usedTotalText = usedTotalText;
        this.serviceNameText = serviceNameText;
    }
}
