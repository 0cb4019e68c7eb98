/*
 * Holds the views of one refund list row: avatar, name, time, status and refund description inside
 * a content layout. The constructor keeps the six views already found in the inflated row. The
 * PersonRefundItem reaches the row only through the abstract setRefund.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the refund row: avatar, time, status, name and the refund description.
 */
public abstract class RefundItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView refundDescText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;

    // variables
    protected PersonRefundItem refund;

    /**
     * Each view is assigned to the field of the same name, so a subclass must pass them in this
     * order.
     */
    protected RefundItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , LinearLayout contentLayout
            , TextView nameText
            , TextView refundDescText
            , TextView statusText
            , TextView timeText) {
        // super must run before the views are assigned; localFieldCount should equal the
        // observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.refundDescText = refundDescText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    /**
     * Null is allowed, so an implementation must handle a row with no refund.
     */
    public abstract void setRefund(@Nullable PersonRefundItem refund);
}
