/*
 * Binds one appointment row. A ReserveItem given through setVariable or setAppointment is stored,
 * observed for change notices and marked dirty. executeBindings later copies its bean's address,
 * service name, date, reservation type and username into five text views, and points the root
 * layout's click at the item. mDirtyFlags is shared by the setters, the change callback and
 * executeBindings, and is always touched under the instance lock. The click handler is kept in
 * mAppointmentHandler and rebound to the current item on every pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class AppointmentItemBinding extends AppointmentItemBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id and given fixed slots, 6 and 7, in the
     * bindings array. The bound views take slots 1 to 5, and the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_icon, 6);
        sViewsWithIds.put(R.id.appointment_item_rl_detail, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private AppointmentClickHandler mAppointmentHandler;

    public AppointmentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Eight slots cover every index used, from 0 up to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AppointmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the appointment, registered as local field 0.
        // Each cast must match the parameter order of the base constructor. bindings[0] is the
        // root and is kept in this class instead.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
        );
        // Clearing the tags that mapBindings used to find these views frees them again. setRootTag
        // then ties this binding to the root view.
        this.addressText.setTag(null);
        this.serviceNameText.setTag(null);
        this.dateText.setTag(null);
        this.reservationTypeText.setTag(null);
        this.usernameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views are written even before any appointment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit alone. Plain assignment is enough, since 0x2 by
                // itself passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is handled. Any other id returns false so the caller knows it was
        // not taken. A value of the wrong type fails the cast.
        if (13 == variableId) {
            setAppointment((ReserveItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppointment(@Nullable ReserveItem Appointment) {
        // Registers the new item as observed field 0, so its change notices reach onFieldChange.
        updateRegistration(0, Appointment);
        this.appointment = Appointment;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. requestRebind then schedules executeBindings
            // rather than running it inline.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; notices for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAppointment((ReserveItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppointment(ReserveItem object, int fieldId) {
        // Only field id 0 dirties the row. Notices for any other field id return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingAppointmentBeanAddress = null;
        com.selledex.doctor.bean.ReserveBean androidXDatabindingAppointmentBean = null;
        java.lang.String androidXDatabindingAppointmentBeanServiceName = null;
        AppointmentClickHandler AppointmentBindReserve = null;
        ReserveItem Appointment = appointment;
        java.lang.String androidXDatabindingAppointmentBeanDate = null;
        java.lang.String androidXDatabindingAppointmentBeanReservationTypeDesc = null;
        java.lang.String androidXDatabindingAppointmentBeanUsername = null;

        // 0x3 covers both the item bit and the invalidate-all bit, so either one reruns every
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, every local keeps its null default: all five texts get null
                // and the click listener is removed.
                if (Appointment != null) {
                    // read appointment.bean
                    androidXDatabindingAppointmentBean = Appointment.getItem();
                    // One handler is created lazily and reused. bindAppointment points it at the
                    // current item and returns it.
                    AppointmentBindReserve = (mAppointmentHandler == null) ? (mAppointmentHandler = new AppointmentClickHandler()) : mAppointmentHandler;
                    AppointmentBindReserve = AppointmentBindReserve.bindAppointment(Appointment);
                }


                if (androidXDatabindingAppointmentBean != null) {
                    // read appointment.bean.reservation_type_desc
                    androidXDatabindingAppointmentBeanReservationTypeDesc = androidXDatabindingAppointmentBean.reservation_type_desc;
                    // read appointment.bean.username
                    androidXDatabindingAppointmentBeanUsername = androidXDatabindingAppointmentBean.username;
                    // read appointment.bean.service_name
                    androidXDatabindingAppointmentBeanServiceName = androidXDatabindingAppointmentBean.service_name;
                    // read appointment.bean.date
                    androidXDatabindingAppointmentBeanDate = androidXDatabindingAppointmentBean.date;
                    // read appointment.bean.address
                    androidXDatabindingAppointmentBeanAddress = androidXDatabindingAppointmentBean.address;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, androidXDatabindingAppointmentBeanAddress);
            TextViewBindingAdapter.setText(this.serviceNameText, androidXDatabindingAppointmentBeanServiceName);
            TextViewBindingAdapter.setText(this.dateText, androidXDatabindingAppointmentBeanDate);
            TextViewBindingAdapter.setText(this.reservationTypeText, androidXDatabindingAppointmentBeanReservationTypeDesc);
            TextViewBindingAdapter.setText(this.usernameText, androidXDatabindingAppointmentBeanUsername);
            // A null handler here removes the row's click listener.
            this.mboundView0.setOnClickListener(AppointmentBindReserve);
        }
    }
    // Listener Stub Implementations
    public static class AppointmentClickHandler implements android.view.View.OnClickListener{
        /**
         * The item that clicks are forwarded to; it is replaced on every bind.
         */
        private ReserveItem value;
        /**
         * Returning null for a null item lets the caller clear the listener with the same
         * assignment.
         */
        public AppointmentClickHandler bindAppointment(ReserveItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the bound item's onReserveClick.
            this.value.onReserveClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
