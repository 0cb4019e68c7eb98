/*
 * Binds one appointment notice view model to a list row. The setter stores the item, registers it
 * for change callbacks and sets bit 0x1. invalidateAll() sets bit 0x2. executeBindings() reads the
 * item's bean and writes its address, summary, type description, reserve time, create time and
 * image into the row. Both bits pass the same 0x3 mask, so any pending change redraws all six
 * bound views together. dirtyFlags is the only state shared with setters and callbacks, and it is
 * read and cleared under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeDetailItem;

public class AppointmentNoticeBindingImpl extends AppointmentNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The -1 never reaches a bind, because the constructor's invalidateAll() replaces it with 2
     * first.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 7 to 11 are found by id only. executeBindings() never writes them, so they show what the layout
        // holds.
        viewsWithIds.put(R.id.list_item_appointment_noti_time_text, 7);
        viewsWithIds.put(R.id.list_item_appointment_noti_palce_text, 8);
        viewsWithIds.put(R.id.list_item_appointment_noti_type_text, 9);
        viewsWithIds.put(R.id.list_item_appointment_noti_view, 10);
        viewsWithIds.put(R.id.list_item_appointment_noti_detail, 11);
    }

    public AppointmentNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one per index 0 to 11, and the private constructor casts each slot
        // to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private AppointmentNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single index 0 that
        // setAppointmentNoticeItem() registers. A view in the layout whose type differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 1
    , (RelativeLayout) bindings[11], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[8]
    , (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[2]
    , (TextView) bindings[6], (TextView) bindings[9], (View) bindings[10]);
        // The tags the layout used for lookup are cleared on every bound view and on the root once
        // the views are held in fields.
        this.imageView.setTag(null);
        this.reserveAddressText.setTag(null);
        this.reserveTimeText.setTag(null);
        this.createTimeText.setTag(null);
        this.summaryText.setTag(null);
        this.reserveTypeText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Schedules the first bind with flag 2, so the row is filled even before an item is set;
        // in that case every text is bound as null.
        invalidateAll();
    }

    /**
     * Keeps only bit 0x2, which passes the 0x3 mask in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter call or change callback until executeBindings() clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the only variable id accepted; any other id returns false and changes nothing. A
        // value of another type throws ClassCastException from the cast.
        if (13 == variableId) {
            setAppointmentNoticeItem((MsgAppointmentDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppointmentNoticeItem(@Nullable MsgAppointmentDetailItem AppointmentNoticeItem) {
        // Registering index 0 before storing the item moves the change listener from the old item
        // to the new one, and onFieldChange() later receives that same index.
        updateRegistration(0, AppointmentNoticeItem);
        this.appointmentNoticeItem = AppointmentNoticeItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that variable 13 changed, then a rebind is scheduled to
        // apply the new item.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppointmentNoticeItem((MsgAppointmentDetailItem) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the row dirty and returns true. Any other field id returns false and
     * triggers no rebind.
     */
    private boolean onChangeAppointmentNoticeItem(MsgAppointmentDetailItem AppointmentNoticeItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // binding sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgAppointmentDetailItem appointmentNoticeItem = this.appointmentNoticeItem;
        java.lang.String appointmentNoticeItemBeanReserveAddress = null;
        java.lang.String appointmentNoticeItemBeanSummary = null;
        java.lang.String appointmentNoticeItemBeanReserveTypeDesc = null;
        java.lang.String appointmentNoticeItemBeanReserveTime = null;
        java.lang.String appointmentNoticeItemBeanImage = null;
        java.lang.String appointmentNoticeItemBeanCreateTime = null;
        MsgNoticeDetailItem appointmentNoticeItemBean = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item, or an item whose bean is null, leaves all six values null. The
                // texts are then bound as null and the image gets a null address.
                if (appointmentNoticeItem != null) {
                    // read appointmentNoticeItem.bean
                    appointmentNoticeItemBean = appointmentNoticeItem.getItem();
                }


                if (appointmentNoticeItemBean != null) {
                    // read appointmentNoticeItem.bean.reserve_address
                    appointmentNoticeItemBeanReserveAddress = appointmentNoticeItemBean.reserve_address;
                    // read appointmentNoticeItem.bean.summary
                    appointmentNoticeItemBeanSummary = appointmentNoticeItemBean.summary;
                    // read appointmentNoticeItem.bean.reserve_type_desc
                    appointmentNoticeItemBeanReserveTypeDesc = appointmentNoticeItemBean.reserve_type_desc;
                    // read appointmentNoticeItem.bean.reserve_time
                    appointmentNoticeItemBeanReserveTime = appointmentNoticeItemBean.reserve_time;
                    // read appointmentNoticeItem.bean.image
                    appointmentNoticeItemBeanImage = appointmentNoticeItemBean.image;
                    // read appointmentNoticeItem.bean.create_time
                    appointmentNoticeItemBeanCreateTime = appointmentNoticeItemBean.create_time;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both drawable arguments are the same default common image; the false and the three
            // zeros go to ViewUtils.loadImage as they are.
            ViewUtils.loadImage(this.imageView, appointmentNoticeItemBeanImage, getDrawableFromResource(this.imageView, com.selledex.doctor.R.drawable.icon_default_common_image), getDrawableFromResource(this.imageView, com.selledex.doctor.R.drawable.icon_default_common_image), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.reserveAddressText, appointmentNoticeItemBeanReserveAddress);
            TextViewBindingAdapter.setText(this.reserveTimeText, appointmentNoticeItemBeanReserveTime);
            TextViewBindingAdapter.setText(this.createTimeText, appointmentNoticeItemBeanCreateTime);
            TextViewBindingAdapter.setText(this.summaryText, appointmentNoticeItemBeanSummary);
            TextViewBindingAdapter.setText(this.reserveTypeText, appointmentNoticeItemBeanReserveTypeDesc);
        }
    }
}
