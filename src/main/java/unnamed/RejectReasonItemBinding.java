/*
 * Binds one reject-reason row. The bean of a ReserveRejectReasonItem supplies the checked state of
 * the radio button and the reason text. Setting the item registers it as observed field 0 and sets
 * bit 0x1. executeBindings takes and clears the bits under the instance lock and pushes both
 * values when 0x1 or 0x2 is set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RejectReasonItemBinding extends RadioItemBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all three slots hold the root or a bound view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public RejectReasonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Three slots: the root at 0, the reason text at 1 and the radio button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RejectReasonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RadioButton) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.reasonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit alone, which passes the 0x3 test in executeBindings.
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
        // Only id 13 is accepted. Other ids return false, and a wrong type fails the cast.
        if (13 == variableId) {
            setViewModel((ReserveRejectReasonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReserveRejectReasonItem ViewModel) {
        // Registers the item as observed field 0, so its notices reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((ReserveRejectReasonItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReserveRejectReasonItem object, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false.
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
        // The flags are copied and zeroed in one locked step, so a change during this pass leaves
        // a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selledex.doctor.bean.ReserveRejectReason androidXDatabindingViewModelBean = null;
        java.lang.String androidXDatabindingViewModelBeanContent = null;
        ReserveRejectReasonItem androidXDatabindingViewModel = mViewModel;
        // isSelected defaults to false, so a null item or bean leaves the button unchecked.
        boolean androidXDatabindingViewModelBeanIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (androidXDatabindingViewModel != null) {
                    // read viewModel.bean
                    androidXDatabindingViewModelBean = androidXDatabindingViewModel.getItem();
                }


                if (androidXDatabindingViewModelBean != null) {
                    // read viewModel.bean.isSelected
                    androidXDatabindingViewModelBeanIsSelected = androidXDatabindingViewModelBean.isSelected;
                    // read viewModel.bean.content
                    androidXDatabindingViewModelBeanContent = androidXDatabindingViewModelBean.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checked state flows only from the bean to the button. Nothing here reads a tap
            // on the button back into isSelected.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, androidXDatabindingViewModelBeanIsSelected);
            TextViewBindingAdapter.setText(this.reasonText, androidXDatabindingViewModelBeanContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
