/*
 * Declares the eleven views of the appointment notice row as final fields, set once by the
 * constructor in the order its parameters list them. Each of the three label views sits beside a
 * value view for the reservation time, place and type. A concrete subclass implements
 * setAppointmentNoticeItem and keeps the MsgAppointmentDetailItem in the protected field.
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
 * Base of the appointment notice row: summary, creation time and the reservation time, place and type with
 * their fixed labels.
 */
public abstract class AppointmentNoticeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView reserveAddressText;
    @NonNull
    public final TextView placeLabel;
    @NonNull
    public final TextView reserveTimeText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView reserveTypeText;
    @NonNull
    public final TextView typeLabel;
    /**
     * Typed as a plain View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View divider;

    // variables
    protected MsgAppointmentDetailItem appointmentNoticeItem;

    /**
     * Callers must pass the views in exactly this order, since each argument is stored by
     * position. localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field
     * listeners from it.
     */
    protected AppointmentNoticeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout detailLayout
            , ImageView imageView
            , TextView reserveAddressText
            , TextView placeLabel
            , TextView reserveTimeText
            , TextView summaryText
            , TextView timeLabel
            , TextView createTimeText
            , TextView reserveTypeText
            , TextView typeLabel
            , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.detailLayout = detailLayout;
        this.imageView = imageView;
        this.reserveAddressText = reserveAddressText;
        this.placeLabel = placeLabel;
        this.reserveTimeText = reserveTimeText;
        this.summaryText = summaryText;
        this.timeLabel = timeLabel;
        this.createTimeText = createTimeText;
        this.reserveTypeText = reserveTypeText;
        this.typeLabel = typeLabel;
        this.divider = divider;
    }

    /**
     * The annotation allows null, so an implementation has to handle a missing item.
     */
    public abstract void setAppointmentNoticeItem(@Nullable MsgAppointmentDetailItem appointmentNoticeItem);
}
