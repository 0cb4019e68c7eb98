/*
 * Declares the views of the reservation row as final fields, set once in the constructor, and
 * holds the bound ReserveItem in a protected field. setAppointment is abstract, so a concrete
 * subclass decides how the item reaches those views.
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
 * Base of the reservation row: user name, service, reservation type, date and address.
 */
public abstract class AppointmentItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView serviceNameText;
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final TextView reservationTypeText;
    @NonNull
    public final TextView usernameText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView timeIcon;

    // variables
    protected ReserveItem appointment;

    /**
     * The view arguments must arrive in exactly this order. localFieldCount goes straight to
     * ViewDataBinding, which sizes its table of observed-field listeners from it.
     */
    protected AppointmentItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView serviceNameText
            , RelativeLayout detailLayout
            , TextView reservationTypeText
            , TextView usernameText
            , TextView addressText
            , TextView dateText
            , ImageView timeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.serviceNameText = serviceNameText;
        this.detailLayout = detailLayout;
        this.reservationTypeText = reservationTypeText;
        this.usernameText = usernameText;
        this.addressText = addressText;
        this.dateText = dateText;
        this.timeIcon = timeIcon;
    }

    /**
     * The annotation allows null, so an implementation has to cope with a missing item.
     */
    public abstract void setAppointment(@Nullable ReserveItem appointment);
}
