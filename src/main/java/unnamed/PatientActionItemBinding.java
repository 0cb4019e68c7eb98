/*
 * Binds a patient action entry to a row of four texts. setPatientAction registers and stores the
 * item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings then reads the
 * item's bean and writes its action, description, date and time strings. The dirty bits live in
 * one long guarded by the object's lock and are consumed all at once, so several changes before a
 * rebind collapse into a single pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.bean.PatientActionBean;

public class PatientActionItemBinding extends ItemBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views. All five slots of the bindings array come from binding tags:
     * slot 0 is the root layout and slots 1 to 4 are the text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public PatientActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PatientActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the base constructor's order. Slot 3 is the action text,
        // slot 4 the description, slot 1 the date and slot 2 the time.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.actionText.setTag(null);
        this.descriptionText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which the 0x3 mask in executeBindings
                // matches. The first pass after construction therefore writes all four texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        switch(variableId) {
            case 13 :
                setPatientAction((PatientActionItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setPatientAction(@Nullable PatientActionItem PatientAction) {
        // Registers the new item in local field slot 0, replacing the old item's listener. This
        // way onFieldChange only hears from the item currently shown.
        updateRegistration(0, PatientAction);
        this.mPatientAction = PatientAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePatientAction((PatientActionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangePatientAction(PatientActionItem PatientAction, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the observed item marks bit 0x1. Other ids are ignored and
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock. Bits set after this point belong to the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PatientActionItem PatientAction = mPatientAction;
        PatientActionBean patientActionBean = null;
        String patientActionBeanDesc = null;
        String patientActionBeanAction = null;
        String patientActionBeanTime = null;
        String patientActionBeanDate = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // The two null checks run in sequence. Both a null item and an item whose bean is null
            // leave all four strings null, and the views are then cleared rather than keeping
            // their previous text.
            if (PatientAction != null) {
                // read PatientAction.getItem()
                patientActionBean = PatientAction.getItem();
            }


                if (patientActionBean != null) {
                    // read PatientAction.getItem().time
                    patientActionBeanTime = patientActionBean.time;
                    // read PatientAction.getItem().desc
                    patientActionBeanDesc = patientActionBean.desc;
                    // read PatientAction.getItem().action
                    patientActionBeanAction = patientActionBean.action;
                    // read PatientAction.getItem().date
                    patientActionBeanDate = patientActionBean.date;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for bit 0x1 or 0x2 alike, so any change rewrites all four texts, even unchanged
            // ones.
            TextViewBindingAdapter.setText(this.actionText, patientActionBeanAction);
            TextViewBindingAdapter.setText(this.descriptionText, patientActionBeanDesc);
            TextViewBindingAdapter.setText(this.dateText, patientActionBeanDate);
            TextViewBindingAdapter.setText(this.timeText, patientActionBeanTime);
        }
    }
}
