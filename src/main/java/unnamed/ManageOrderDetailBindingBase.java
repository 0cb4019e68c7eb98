/*
 * Abstract data binding base for the order detail screen. It holds the screen's button, text
 * fields, status icon, section containers and a LoadingStatusView, plus the OrderDetailViewModel
 * that setBean binds. The concrete binding passes every view to this constructor and implements
 * setBean, while screens can reach the views directly through the public fields.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.uikit.view.LoadingStatusView;

/**
 * Views of the order detail screen (activity_manage_order_detail), plus the OrderDetailViewModel set by
 * ManageOrderDetailBinding.setBean.
 */
public abstract class ManageOrderDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final LinearLayout paymentLayout;
    @NonNull
    public final LinearLayout refundLayout;
    @NonNull
    public final LinearLayout useTimeLayout;
    /**
     * A UI kit view, separate from the layout that LoadingStatusBinding binds.
     */
    @NonNull
    public final LoadingStatusView loadingView;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView customerPhoneText;
    @NonNull
    public final TextView hospitalPaymentView;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView orderNameText;
    @NonNull
    public final TextView paymentDateText;
    @NonNull
    public final TextView callButton;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView refundTimeText;
    @NonNull
    public final TextView priceDescText;
    @NonNull
    public final TextView useTimeText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final LinearLayout orderInfoLayout;
    @NonNull
    public final TextView statusDescText;
    @NonNull
    public final RelativeLayout statusIconLayout;
    /**
     * This base never reads or writes it, so its value depends entirely on the subclass's setBean.
     */
    protected OrderDetailViewModel bean;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ManageOrderDetailBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button primaryButton, LinearLayout paymentLayout, LinearLayout refundLayout,
        LinearLayout useTimeLayout, LoadingStatusView loadingView, TextView userNameText,
        TextView customerPhoneText, TextView hospitalPaymentView, TextView orderIdText,
        TextView orderNameText, TextView paymentDateText, TextView callButton, TextView priceView,
        TextView refundTimeText, TextView priceDescText, TextView useTimeText,
        ImageView statusIcon, LinearLayout orderInfoLayout, TextView statusDescText,
        RelativeLayout statusIconLayout) {
        // The parameter order must match the order in which the concrete binding passes the views;
        // many share the TextView type, so a swap would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.paymentLayout = paymentLayout;
        this.refundLayout = refundLayout;
        this.useTimeLayout = useTimeLayout;
        this.loadingView = loadingView;
        this.userNameText = userNameText;
        this.customerPhoneText = customerPhoneText;
        this.hospitalPaymentView = hospitalPaymentView;
        this.orderIdText = orderIdText;
        this.orderNameText = orderNameText;
        this.paymentDateText = paymentDateText;
        this.callButton = callButton;
        this.priceView = priceView;
        this.refundTimeText = refundTimeText;
        this.priceDescText = priceDescText;
        this.useTimeText = useTimeText;
        this.statusIcon = statusIcon;
        this.orderInfoLayout = orderInfoLayout;
        this.statusDescText = statusDescText;
        this.statusIconLayout = statusIconLayout;
    }

    public abstract void setBean(@Nullable OrderDetailViewModel bean);
}
