/*
 * Abstract data binding base for an order list row: it holds references to the row's views and to
 * the bound order item. The concrete binding finds the views, passes them in and implements the
 * setter, so code that needs only the views or the setter can work against this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the order row: service image and name, order id, price and the order time with its label.
 */
public abstract class ManageOrderBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView orderImage;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView serviceNameText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderIdPrefixText;
    @NonNull
    public final TextView priceLabelText;
    @NonNull
    public final TextView datetimeText;
    @NonNull
    public final TextView priceUnitText;
    @NonNull
    public final TextView datetimeLabelText;
    @NonNull
    public final TextView priceText;

    // variables
    protected OrderItem mManageOrderItem;

    /**
     * Only stores the views it is given; localFieldCount goes straight to ViewDataBinding as the
     * number of observable slots the subclass uses.
     */
    protected ManageOrderBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView orderImage
            , View topDivider
            , TextView serviceNameText
            , TextView orderIdText
            , TextView orderIdPrefixText
            , TextView priceLabelText
            , TextView datetimeText
            , TextView priceUnitText
            , TextView datetimeLabelText
            , TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.orderImage = orderImage;
        this.topDivider = topDivider;
        this.serviceNameText = serviceNameText;
        this.orderIdText = orderIdText;
        this.orderIdPrefixText = orderIdPrefixText;
        this.priceLabelText = priceLabelText;
        this.datetimeText = datetimeText;
        this.priceUnitText = priceUnitText;
        this.datetimeLabelText = datetimeLabelText;
        this.priceText = priceText;
    }

    /**
     * The base declares mManageOrderItem for the implementation but never reads or writes it
     * itself.
     */
    public abstract void setManageOrderItem(@Nullable OrderItem manageOrderItem);
}
