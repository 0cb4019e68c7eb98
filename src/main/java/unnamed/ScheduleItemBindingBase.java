/*
 * Abstract data-binding holder for one schedule day row. It keeps final references to the title,
 * the action button, the time icon and, for morning and afternoon alike, a label, divider, time,
 * type and address text, and it declares the setter that takes a ScheduleItem. A subclass passes
 * every view to the constructor and implements setViewModel. This base only stores the views, so
 * each view field is assigned once and never changes afterwards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the schedule day row: title, action button and the morning and afternoon schedule texts.
 */
public abstract class ScheduleItemBindingBase extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView afternoonAddressText;
    @NonNull
    public final TextView afternoonDivider;
    @NonNull
    public final TextView afternoonLabel;
    @NonNull
    public final TextView afternoonTimeText;
    @NonNull
    public final TextView afternoonTypeText;
    @NonNull
    public final TextView morningAddressText;
    @NonNull
    public final TextView morningDivider;
    @NonNull
    public final TextView morningLabel;
    @NonNull
    public final TextView morningTimeText;
    @NonNull
    public final TextView morningTypeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView timeIcon;

    // variables
    protected ScheduleItem viewModel;

    /**
     * The views are stored one to one in argument order. Most neighbouring slots are TextViews, so
     * two swapped arguments still compile and bind the wrong view. The first three arguments go to
     * ViewDataBinding unchanged.
     */
    protected ScheduleItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button actionButton
            , TextView afternoonAddressText
            , TextView afternoonDivider
            , TextView afternoonLabel
            , TextView afternoonTimeText
            , TextView afternoonTypeText
            , TextView morningAddressText
            , TextView morningDivider
            , TextView morningLabel
            , TextView morningTimeText
            , TextView morningTypeText
            , TextView titleText
            , ImageView timeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.afternoonAddressText = afternoonAddressText;
        this.afternoonDivider = afternoonDivider;
        this.afternoonLabel = afternoonLabel;
        this.afternoonTimeText = afternoonTimeText;
        this.afternoonTypeText = afternoonTypeText;
        this.morningAddressText = morningAddressText;
        this.morningDivider = morningDivider;
        this.morningLabel = morningLabel;
        this.morningTimeText = morningTimeText;
        this.morningTypeText = morningTypeText;
        this.titleText = titleText;
        this.timeIcon = timeIcon;
    }

    public abstract void setViewModel(@Nullable ScheduleItem viewModel);
}
