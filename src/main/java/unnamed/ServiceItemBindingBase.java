/*
 * Abstract data-binding holder for a fuller service row, with 21 final view references. These
 * cover the image, name, tab and price texts, four JustifyTextView labels beside the TextViews for
 * amounts and rates, grouping layouts, and a button bar with detail and share buttons split by a
 * divider. A subclass passes every view to the constructor and implements setServiceItem with a
 * ServiceItemViewModel. This base stores the views and declares mServiceItem for the subclass.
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

import com.selledex.doctor.ui.views.JustifyTextView;

/**
 * Base of the "my service" row: image, name, prices, the sales figures of a multi-attribute service and the
 * detail and action buttons.
 */
public abstract class ServiceItemBindingBase extends ViewDataBinding {
    /**
     * bottomLine and buttonDivider are typed as plain View, so any view class can fill these
     * slots.
     */
    @NonNull
    public final View bottomLine;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final Button detailButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View buttonDivider;
    /**
     * The three containers are LinearLayout or RelativeLayout, so whole groups of the row can be
     * reached through one field each.
     */
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final RelativeLayout multiLeftLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView selledexPriceText;
    /**
     * The label slots require JustifyTextView, not TextView, so a plain TextView passed here does
     * not compile.
     */
    @NonNull
    public final JustifyTextView refundAmountLabel;
    @NonNull
    public final TextView refundedAmountText;
    @NonNull
    public final JustifyTextView refundRateLabel;
    @NonNull
    public final TextView refundRateText;
    @NonNull
    public final JustifyTextView sellAmountLabel;
    @NonNull
    public final TextView realOrderAmountText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView serviceTabText;
    @NonNull
    public final TextView hospitalPriceText;
    @NonNull
    public final JustifyTextView verifiedAmountLabel;
    @NonNull
    public final TextView usedAmountText;

    // variables
    protected ServiceItemViewModel mServiceItem;

    /**
     * Views are stored one to one in argument order. Many neighbouring slots are TextViews, so a
     * swapped argument compiles and binds the wrong view.
     */
    protected ServiceItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View bottomLine
            , Button shareButton
            , Button detailButton
            , ImageView imageView
            , View buttonDivider
            , LinearLayout priceLayout
            , RelativeLayout multiLeftLayout
            , LinearLayout buttonLayout
            , TextView priceText
            , TextView selledexPriceText
            , JustifyTextView refundAmountLabel
            , TextView refundedAmountText
            , JustifyTextView refundRateLabel
            , TextView refundRateText
            , JustifyTextView sellAmountLabel
            , TextView realOrderAmountText
            , TextView nameText
            , TextView serviceTabText
            , TextView hospitalPriceText
            , JustifyTextView verifiedAmountLabel
            , TextView usedAmountText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.shareButton = shareButton;
        this.detailButton = detailButton;
        this.imageView = imageView;
        this.buttonDivider = buttonDivider;
        this.priceLayout = priceLayout;
        this.multiLeftLayout = multiLeftLayout;
        this.buttonLayout = buttonLayout;
        this.priceText = priceText;
        this.selledexPriceText = selledexPriceText;
        this.refundAmountLabel = refundAmountLabel;
        this.refundedAmountText = refundedAmountText;
        this.refundRateLabel = refundRateLabel;
        this.refundRateText = refundRateText;
        this.sellAmountLabel = sellAmountLabel;
        this.realOrderAmountText = realOrderAmountText;
        this.nameText = nameText;
        this.serviceTabText = serviceTabText;
        this.hospitalPriceText = hospitalPriceText;
        this.verifiedAmountLabel = verifiedAmountLabel;
        this.usedAmountText = usedAmountText;
    }

    public abstract void setServiceItem(@Nullable ServiceItemViewModel serviceItem);
}
