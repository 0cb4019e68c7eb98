/*
 * Holds the views of the sales detail screen: the year and month texts, the sale, used and refund
 * figures, each with a progress bar, a text and a placeholder view, and the content container. The
 * constructor keeps views already found in the inflated layout in public final fields. The
 * SaleDetailViewModel reaches the screen only through the abstract setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selledex.doctor.ui.views.CircleProgressBar;

/**
 * Views of the sales detail screen (activity_sale_detail): the sale, used and refund progress
 * figures and the list container, plus the SaleDetailViewModel set by ReserveProgressBinding.
 */
public abstract class ProgressBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final LinearLayout hasDataView;
    /**
     * One placeholder view each for refund, sale and used, typed only as View, so the layout can
     * use any view class for them.
     */
    @NonNull
    public final View refundZeroView;
    @NonNull
    public final View saleZeroView;
    @NonNull
    public final View usedZeroView;
    @NonNull
    public final ProgressBar refundProgressBar;
    @NonNull
    public final ProgressBar saleCircleProgressBar;
    @NonNull
    public final ProgressBar usedProgressBar;
    /**
     * The only progress view of the app's own CircleProgressBar type; the other three are standard
     * ProgressBar.
     */
    @NonNull
    public final CircleProgressBar circleProgressBar;
    @NonNull
    public final TextView currentMonthView;
    @NonNull
    public final TextView refundTextView;
    @NonNull
    public final TextView saleTextView;
    @NonNull
    public final TextView usedTextView;
    @NonNull
    public final TextView currentYearView;
    protected SaleDetailViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ProgressBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout contentView, LinearLayout hasDataView, View refundZeroView, View saleZeroView,
        View usedZeroView, ProgressBar refundProgressBar, ProgressBar saleCircleProgressBar,
        ProgressBar usedProgressBar, CircleProgressBar circleProgressBar,
        TextView currentMonthView, TextView refundTextView, TextView saleTextView,
        TextView usedTextView, TextView currentYearView) {
        // super runs first; the fourteen views are then assigned in parameter order, which the
        // calling subclass must follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.hasDataView = hasDataView;
        this.refundZeroView = refundZeroView;
        this.saleZeroView = saleZeroView;
        this.usedZeroView = usedZeroView;
        this.refundProgressBar = refundProgressBar;
        this.saleCircleProgressBar = saleCircleProgressBar;
        this.usedProgressBar = usedProgressBar;
        this.circleProgressBar = circleProgressBar;
        this.currentMonthView = currentMonthView;
        this.refundTextView = refundTextView;
        this.saleTextView = saleTextView;
        this.usedTextView = usedTextView;
        this.currentYearView = currentYearView;
    }

    /**
     * Null is allowed, so an implementation must handle the screen with no view model set.
     */
    public abstract void setViewModel(@Nullable SaleDetailViewModel viewModel);
}
