/*
 * Abstract data-binding base for the service verification notice row. It holds final references to
 * the row's views, all filled once by the constructor from the inflated layout. It also holds a
 * MsgVerifyServiceDetailItem variable that concrete bindings set through setNoticeDetail and bind
 * to those views. Callers reach the views through these fields instead of findViewById.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the service verification notice row: summary, creation time, service, order id, price and the
 * verification time with its label.
 */
public abstract class VerifyServiceNoticeBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderIdLabel;
    @NonNull
    public final TextView datetimeText;
    @NonNull
    public final TextView serviceNameText;
    @NonNull
    public final TextView serviceLabel;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView datetimeLabelText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View divider;

    // variables
    protected MsgVerifyServiceDetailItem mNoticeDetail;

    /**
     * The views arrive in a fixed order that must match the subclass's call. Swapping two TextView
     * arguments would still compile and quietly fill the wrong fields. localFieldCount goes to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected VerifyServiceNoticeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout detailLayout
            , ImageView imageView
            , TextView orderIdText
            , TextView orderIdLabel
            , TextView datetimeText
            , TextView serviceNameText
            , TextView serviceLabel
            , TextView summaryText
            , TextView createTimeText
            , TextView datetimeLabelText
            , TextView priceText
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.detailLayout = detailLayout;
        this.imageView = imageView;
        this.orderIdText = orderIdText;
        this.orderIdLabel = orderIdLabel;
        this.datetimeText = datetimeText;
        this.serviceNameText = serviceNameText;
        this.serviceLabel = serviceLabel;
        this.summaryText = summaryText;
        this.createTimeText = createTimeText;
        this.datetimeLabelText = datetimeLabelText;
        this.priceText = priceText;
        this.divider = divider;
    }

    /**
     * The parameter is annotated as nullable, so implementations must accept a null item.
     */
    public abstract void setNoticeDetail(@Nullable MsgVerifyServiceDetailItem noticeDetail);
}
