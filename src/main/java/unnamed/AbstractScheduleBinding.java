/*
 * Base of the data binding for one schedule template row. It holds the row's title, its edit
 * button, the morning and afternoon time, type, address and divider texts, and the morning
 * empty-state text and icon. The subclass fills these views from a SetTemplateItem given to
 * setSchedule.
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
 * Base of the schedule template row: title, edit button, the morning and afternoon texts and the empty
 * morning hint.
 */
public abstract class AbstractScheduleBinding extends ViewDataBinding {
    @NonNull
    public final Button editButton;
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
    public final TextView morningEmptyText;
    @NonNull
    public final TextView morningTimeText;
    @NonNull
    public final TextView morningTypeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView morningEmptyIcon;

    // variables
    protected SetTemplateItem schedule;

    /**
     * localFieldCount goes on to ViewDataBinding and sets how many observable fields the subclass
     * may track. The view arguments are stored in the order they are passed, so a caller must keep
     * that order.
     */
    protected AbstractScheduleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button editButton
            , TextView afternoonAddressText
            , TextView afternoonDivider
            , TextView afternoonLabel
            , TextView afternoonTimeText
            , TextView afternoonTypeText
            , TextView morningAddressText
            , TextView morningDivider
            , TextView morningEmptyText
            , TextView morningTimeText
            , TextView morningTypeText
            , TextView titleText
            , ImageView morningEmptyIcon) {
        super(bindingComponent, root, localFieldCount);
        this.editButton = editButton;
        this.afternoonAddressText = afternoonAddressText;
        this.afternoonDivider = afternoonDivider;
        this.afternoonLabel = afternoonLabel;
        this.afternoonTimeText = afternoonTimeText;
        this.afternoonTypeText = afternoonTypeText;
        this.morningAddressText = morningAddressText;
        this.morningDivider = morningDivider;
        this.morningEmptyText = morningEmptyText;
        this.morningTimeText = morningTimeText;
        this.morningTypeText = morningTypeText;
        this.titleText = titleText;
        this.morningEmptyIcon = morningEmptyIcon;
    }

    /**
     * The subclass stores the item in schedule and, in data-binding fashion, schedules a rebind.
     * null is allowed.
     */
    public abstract void setSchedule(@Nullable SetTemplateItem schedule);
}
