/*
 * Binds one schedule day from a SetTemplateItem. It shows a title, an edit button, and a morning
 * and an afternoon block, each with time, type and address text, plus dividers and an empty-state
 * text and icon for the morning. setSchedule and change notifications set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings consumes the bits, reads the item and its
 * ScheduleListBean, works out four visibilities from the two has-schedule flags, and writes text,
 * visibility and the click listener. The listener is a nested class created once and rebound to
 * the current item on each pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleBean;
import com.selledex.doctor.bean.ScheduleListBean;

public class ItemScheduleBinding extends AbstractScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 13 is filled by the view with id time_icon instead of by tag, which is why
        // mapBindings asks for 14 slots (0 to 13) and why that view's tag is not cleared below.
        viewsWithIds.put(R.id.time_icon, 13);
    }

    /**
     * Created on the first pass with a non-null schedule, then reused; each pass rebinds it to the
     * current item.
     */
    private ScheduleClickListener scheduleListener;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                includes, viewsWithIds));
    }

    private ItemScheduleBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Thirteen views go to AbstractScheduleBinding in its parameter order: slots 1 to 12 found
        // by tag plus slot 13 found by id; slot 0, the root, is kept in this class.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (ImageView) bindings[13]
        );
        this.editButton.setTag(null);
        this.morningAddressText.setTag(null);
        this.morningTimeText.setTag(null);
        this.morningTypeText.setTag(null);
        this.morningDivider.setTag(null);
        this.morningEmptyText.setTag(null);
        this.morningEmptyIcon.setTag(null);
        this.afternoonDivider.setTag(null);
        this.afternoonAddressText.setTag(null);
        this.afternoonTimeText.setTag(null);
        this.afternoonTypeText.setTag(null);
        this.titleText.setTag(null);
        // The root is stored here, not in the base, and its tag is cleared like the others before
        // setRootTag tags it with this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so the blocks get visibilities before any schedule is set. With no
        // schedule both has-flags are false, so the empty text, icon and both dividers show and
        // the morning and afternoon details are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setSchedule((SetTemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSchedule(@Nullable SetTemplateItem Schedule) {
        // Observes the new schedule in local field 0 so its changes reach onChangeSchedule.
        updateRegistration(0, Schedule);
        this.schedule = Schedule;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // notifyPropertyChanged lets listeners on the binding see the new value first;
        // requestRebind then defers the view writes to executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSchedule((SetTemplateItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSchedule(SetTemplateItem Schedule, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the binding; other field ids return false and cause no
            // rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock; a change after this point sets new bits and triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ScheduleAmAddressDesc = null;
        java.lang.String SchedulePmAddressDesc = null;
        java.lang.String ScheduleMorningTimeTextString = null;
        java.lang.String ScheduleMorningTypeTextString = null;
        java.lang.String ScheduleAfternoonTimeTextString = null;
        java.lang.String ScheduleAfternoonTypeTextString = null;
        java.lang.String SchedulePmTitle = null;
        android.view.View.OnClickListener ScheduleMorningEditButtonAndroidViewViewOnClickListenerNullSchedule = null;
        boolean ScheduleAfternoonSchedule = false;
        boolean ScheduleMorningSchedule = false;
        ScheduleListBean ScheduleScheduleList = null;
        int morningVisibility = 0;
        int morningHiddenVisibility = 0;
        int afternoonVisibility = 0;
        int afternoonHiddenVisibility = 0;

        SetTemplateItem Schedule = this.schedule;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Schedule != null) {
                if (this.scheduleListener == null) {
                    this.scheduleListener = new ScheduleClickListener();
                }
                // bind returns the listener itself for a non-null schedule, so editButton gets a
                // listener that calls onEditClick on this schedule. When Schedule is null this
                // local stays null and the button's listener is cleared.
                ScheduleMorningEditButtonAndroidViewViewOnClickListenerNullSchedule = this.scheduleListener.bind(Schedule);
                // read Schedule.getMorningTypeText()
                ScheduleMorningTypeTextString = Schedule.getMorningTypeText();
                // read Schedule.hasAfternoonSchedule
                ScheduleAfternoonSchedule = Schedule.hasAfternoonSchedule();
                // read Schedule.getMorningTimeText()
                ScheduleMorningTimeTextString = Schedule.getMorningTimeText();
                // read Schedule.getAfternoonTypeText()
                ScheduleAfternoonTypeTextString = Schedule.getAfternoonTypeText();
                // read Schedule.getItem()
                ScheduleScheduleList = Schedule.getItem();
                // read Schedule.hasMorningSchedule
                ScheduleMorningSchedule = Schedule.hasMorningSchedule();
                // read Schedule.getAfternoonTimeText()
                ScheduleAfternoonTimeTextString = Schedule.getAfternoonTimeText();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (ScheduleAfternoonSchedule) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ScheduleMorningSchedule) {
                    dirtyFlags |= 0x8L | 0x200L;
                } else {
                    dirtyFlags |= 0x4L | 0x100L;
                }
            }

            // Each flag yields a pair of opposite visibilities. Example: morning true and
            // afternoon false give morning texts VISIBLE, empty text and icon GONE, afternoon
            // texts GONE and both dividers VISIBLE.
            afternoonHiddenVisibility = ScheduleAfternoonSchedule ? View.GONE : View.VISIBLE;
            afternoonVisibility = ScheduleAfternoonSchedule ? View.VISIBLE : View.GONE;
            morningVisibility = ScheduleMorningSchedule ? View.VISIBLE : View.GONE;
            morningHiddenVisibility = ScheduleMorningSchedule ? View.GONE : View.VISIBLE;

            ScheduleBean ScheduleAm = null;
            ScheduleBean SchedulePm = null;
            // title, am and pm come from the list bean only when it is non-null. A missing am or
            // pm leaves that block's address null, while its time and type still come from the
            // schedule's own getters.
            if (ScheduleScheduleList != null) {
                // read ScheduleScheduleList.am
                ScheduleAm = ScheduleScheduleList.am;
                // read ScheduleScheduleList.pm
                SchedulePm = ScheduleScheduleList.pm;
                // read ScheduleScheduleList.title
                SchedulePmTitle = ScheduleScheduleList.title;
            }
            if (ScheduleAm != null) {
                // read ScheduleAm.address_desc
                ScheduleAmAddressDesc = ScheduleAm.address_desc;
            }
            if (SchedulePm != null) {
                // read SchedulePm.address_desc
                SchedulePmAddressDesc = SchedulePm.address_desc;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any click handling left from an earlier schedule.
            this.editButton.setOnClickListener(ScheduleMorningEditButtonAndroidViewViewOnClickListenerNullSchedule);
            TextViewBindingAdapter.setText(this.morningAddressText, ScheduleAmAddressDesc);
            this.morningAddressText.setVisibility(morningVisibility);
            TextViewBindingAdapter.setText(this.morningTimeText, ScheduleMorningTimeTextString);
            this.morningTimeText.setVisibility(morningVisibility);
            TextViewBindingAdapter.setText(this.morningTypeText, ScheduleMorningTypeTextString);
            this.morningTypeText.setVisibility(morningVisibility);
            // morningDivider follows the afternoon flag, the same as afternoonDivider, so both
            // show only when there is no afternoon schedule.
            this.morningDivider.setVisibility(afternoonHiddenVisibility);
            this.morningEmptyText.setVisibility(morningHiddenVisibility);
            this.morningEmptyIcon.setVisibility(morningHiddenVisibility);
            this.afternoonDivider.setVisibility(afternoonHiddenVisibility);
            TextViewBindingAdapter.setText(this.afternoonAddressText, SchedulePmAddressDesc);
            this.afternoonAddressText.setVisibility(afternoonVisibility);
            TextViewBindingAdapter.setText(this.afternoonTimeText, ScheduleAfternoonTimeTextString);
            this.afternoonTimeText.setVisibility(afternoonVisibility);
            TextViewBindingAdapter.setText(this.afternoonTypeText, ScheduleAfternoonTypeTextString);
            this.afternoonTypeText.setVisibility(afternoonVisibility);
            // The title comes from the list bean, so it is null when the schedule or its list is
            // null.
            TextViewBindingAdapter.setText(this.titleText, SchedulePmTitle);
        }
    }

    /**
     * Holds the last schedule passed to bind and forwards each click, with the clicked view, to
     * that schedule's onEditClick.
     */
    public static class ScheduleClickListener implements View.OnClickListener {
        private SetTemplateItem schedule;

        public ScheduleClickListener bind(SetTemplateItem value) {
            this.schedule = value;
            // Returning null for a null value lets the caller clear the view's listener in one
            // expression.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.schedule.onEditClick(arg0);
        }
    }
}
