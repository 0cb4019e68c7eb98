/*
 * Binds a patient entry to a row with a portrait, a user name, an operation name and a status tag.
 * setPatient stores the item and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * derives every view value from the item's bean. The status text's color and background come from
 * the bean's is_used field and its visibility from operation_time_desc, while its text is that
 * description itself. All dirty bits share one long under the object's lock and are cleared
 * together at the start of each rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientBean;

public class PersonalPatientItemBinding extends PersonalPatientBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the inner LinearLayout is looked up by id, and it goes into slot 5 of the 6-slot
     * bindings array. Slots 0 to 4 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.personalpatient_ll, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public PersonalPatientItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonalPatientItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: slot 1 is the portrait, 2 the user name, 4 the operation name, 3 the
        // status text, and 5 the id-only layout.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            );
        this.portraitImage.setTag(null);
        this.userNameText.setTag(null);
        this.operationNameText.setTag(null);
        this.usedStatusText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 makes the next executeBindings pass recompute every value,
                // including the status tag's drawable, color and visibility.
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
                setPatient((PatientItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setPatient(@Nullable PatientItem Patient) {
        // Moves the listener in local field slot 0 to the new patient item, so later onFieldChange
        // calls with id 0 come from this item.
        updateRegistration(0, Patient);
        this.mPatient = Patient;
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
                return onChangePatient((PatientItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangePatient(PatientItem Patient, int fieldId) {
        switch (fieldId) {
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
        // Copy and clear under the lock, so changes arriving during the view writes schedule a
        // fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int usedStatusTextDrawableOperationTimeDescViewGONEViewVISIBLE = 0;
        String patientOperationName = null;
        PatientItem Patient = mPatient;
        Drawable usedStatusTextDrawableBgPersonalPatientTagUsedBgPersonalPatientTagNoUsed = null;
        String patientPortrait = null;
        boolean patientOperationTimeDescIsEmpty = false;
        String patientOperationTimeDesc = null;
        int usedStatusTextDrawableColorC6FD3CColorCFF5A = 0;
        String patientUserName = null;
        PatientBean patientBean = null;
        boolean patientIsUsed = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (Patient != null) {
                // read Patient.getBean()
                patientBean = Patient.getItem();
            }


                // A null patient or a null bean leaves is_used false and the description null.
                // That yields the not-used drawable and color and a GONE status tag.
                if (patientBean != null) {
                    // read Patient.getBean().operation_name
                    patientOperationName = patientBean.operation_name;
                    // read Patient.getBean().portrait
                    patientPortrait = patientBean.portrait;
                    // read Patient.getBean().is_used
                    patientIsUsed = patientBean.is_used;
                    // read Patient.getBean().operation_time_desc
                    patientOperationTimeDesc = patientBean.operation_time_desc;
                    // read Patient.getBean().user_name
                    patientUserName = patientBean.user_name;
                }
            // These bits, 0x4 to 0x20, are set only on the local copy to record which is_used
            // branch was taken. The view writes below test only 0x3, so these bits change nothing
            // that is applied.
            if ((dirtyFlags & 0x3L) != 0) {
                if(patientIsUsed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (Patient.getBean().is_used) ? @drawable/bg_personal_patient_tag_used : @drawable/bg_personal_patient_tag_no_used
                usedStatusTextDrawableBgPersonalPatientTagUsedBgPersonalPatientTagNoUsed = ((patientIsUsed) ? (getDrawableFromResource(this.usedStatusText, R.drawable.bg_personal_patient_tag_used)) : (getDrawableFromResource(this.usedStatusText, R.drawable.bg_personal_patient_tag_no_used)));
                // read (Patient.getBean().is_used) ? @color/c_6FD3C9 : @color/c_FF5A7A
                usedStatusTextDrawableColorC6FD3CColorCFF5A = ((patientIsUsed) ? (getColorFromResource(this.usedStatusText, R.color.c_6FD3C9)) : (getColorFromResource(this.usedStatusText, R.color.c_FF5A7A)));
                // read TextUtils.isEmpty(Patient.getBean().operation_time_desc)
                patientOperationTimeDescIsEmpty = TextUtils.isEmpty(patientOperationTimeDesc);
            // Bits 0x40 and 0x80 likewise mark the description branch on the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(patientOperationTimeDescIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (TextUtils.isEmpty(Patient.getBean().operation_time_desc)) ? android.view.View.GONE : android.view.View.VISIBLE
                usedStatusTextDrawableOperationTimeDescViewGONEViewVISIBLE = ((patientOperationTimeDescIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.loadImage(this.portraitImage, patientPortrait, getDrawableFromResource(this.portraitImage, R.drawable.icon_default_user_portrait), getDrawableFromResource(this.portraitImage, R.drawable.icon_default_user_portrait), true, 0, 0, 0);
            TextViewBindingAdapter.setText(this.userNameText, patientUserName);
            TextViewBindingAdapter.setText(this.operationNameText, patientOperationName);
            // Color, background and visibility are applied before the text in the same pass. For
            // example, is_used true with a non-empty description gives the used background, its
            // color resource and VISIBLE. is_used false with a null description gives the no-used
            // pair and GONE, and the null text is still written.
            this.usedStatusText.setTextColor(usedStatusTextDrawableColorC6FD3CColorCFF5A);
            ViewBindingAdapter.setBackground(this.usedStatusText, usedStatusTextDrawableBgPersonalPatientTagUsedBgPersonalPatientTagNoUsed);
            this.usedStatusText.setVisibility(usedStatusTextDrawableOperationTimeDescViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.usedStatusText, patientOperationTimeDesc);
        }
    }
}
