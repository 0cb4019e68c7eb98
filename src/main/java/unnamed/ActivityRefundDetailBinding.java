/*
 * Binding base for the refund detail screen. It keeps one final reference to each view the layout
 * binds: the loading view, the action and call controls, the status and operation containers, the
 * order, payment and customer texts, and the included title bar. It also holds the view model that
 * the subclass binds to them. The title bar is an included layout with its own binding, so it is
 * registered as a contained binding of this one.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.uikit.view.LoadingStatusView;

/**
 * Views of the refund detail screen (activity_refund_detail), plus the RefundDetailViewModel set by
 * RefundDetailBinding.setViewModel.
 */
public abstract class ActivityRefundDetailBinding extends ViewDataBinding {
    @NonNull
    public final LoadingStatusView loadingView;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnChat;
    @NonNull
    public final Button btnVerify;
    @NonNull
    public final LinearLayout btnReject;
    @NonNull
    public final LinearLayout layoutOperation;
    @NonNull
    public final LinearLayout layoutStatus;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvPaymentDate;
    @NonNull
    public final TextView btnCall;
    @NonNull
    public final TextView tvPayment;
    @NonNull
    public final TextView tvRefundComment;
    @NonNull
    public final TextView tvDatetime;
    @NonNull
    public final TextView tvDatetimeLabel;
    @NonNull
    public final TextView tvStatusDesc;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TitlebarNormalBinding titleBar;
    /**
     * Set only through setViewModel in the subclass; it stays null until then.
     */
    protected RefundDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ActivityRefundDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LoadingStatusView loadingView, Button btnApprove, Button btnChat, Button btnVerify,
        LinearLayout btnReject, LinearLayout layoutOperation, LinearLayout layoutStatus,
        TextView tvCreatedAt, TextView tvPhone, TextView tvOrderId, TextView tvPaymentDate,
        TextView btnCall, TextView tvPayment, TextView tvRefundComment, TextView tvDatetime,
        TextView tvDatetimeLabel, TextView tvStatusDesc, TextView tvUsername, TextView tvName,
        TextView linkText, TitlebarNormalBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.btnApprove = btnApprove;
        this.btnChat = btnChat;
        this.btnVerify = btnVerify;
        this.btnReject = btnReject;
        this.layoutOperation = layoutOperation;
        this.layoutStatus = layoutStatus;
        this.tvCreatedAt = tvCreatedAt;
        this.tvPhone = tvPhone;
        this.tvOrderId = tvOrderId;
        this.tvPaymentDate = tvPaymentDate;
        this.btnCall = btnCall;
        this.tvPayment = tvPayment;
        this.tvRefundComment = tvRefundComment;
        this.tvDatetime = tvDatetime;
        this.tvDatetimeLabel = tvDatetimeLabel;
        this.tvStatusDesc = tvStatusDesc;
        this.tvUsername = tvUsername;
        this.tvName = tvName;
        this.linkText = linkText;
        this.titleBar = titleBar;
        // Links the title bar's binding to this one, so it runs its pending bindings whenever this
        // binding does.
        setContainedBinding(this.titleBar);
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind. null is allowed.
     */
    public abstract void setViewModel(@Nullable RefundDetailViewModel mViewModel);
}
