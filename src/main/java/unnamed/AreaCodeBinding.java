/*
 * Binds one area-code row. An AreaItemViewModel given through setVariable or setViewModel is
 * observed and marked dirty. executeBindings later writes the bean's phone prefix and name into
 * two text views and colours both with the view model's text colour. Setters and the change
 * callback set bits in mDirtyFlags under the instance lock, and executeBindings takes and clears
 * those bits before reading.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class AreaCodeBinding extends AreaCodeBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The root layout has no binding expression, so it is found by id and given slot 3.
        sViewsWithIds.put(R.id.area_code_rl_root, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public AreaCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Four slots: the root view at 0, the name text at 1, the prefix text at 2 and the
        // id-found layout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AreaCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.prefixText.setTag(null);
        this.nameText.setTag(null);
        // bindings[0] is the inflated root view. rootLayout in the base class is a different view,
        // the one at slot 3.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only the invalidate-all bit, which passes the 0x3 test just as 0x1 does.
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
            setViewModel((AreaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AreaItemViewModel ViewModel) {
        // Registers the view model as observed field 0, so its notices reach onFieldChange.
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
                return onChangeViewModel((AreaItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AreaItemViewModel object, int fieldId) {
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
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a change made during this
            // pass leaves a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewModelBeanPhonePrefix = null;
        // The colour stays 0 when the view model is null. Both texts then get setTextColor(0),
        // which as an ARGB int is fully transparent.
        int androidXDatabindingViewModelTextColor = 0;
        AreaItemViewModel androidXDatabindingViewModel = mViewModel;
        java.lang.String androidXDatabindingViewModelBeanName = null;
        com.selledex.doctor.bean.AreaBean androidXDatabindingViewModelBean = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (androidXDatabindingViewModel != null) {
                    // read viewModel.textColor
                    androidXDatabindingViewModelTextColor = androidXDatabindingViewModel.getTextColor();
                    // read viewModel.bean
                    androidXDatabindingViewModelBean = androidXDatabindingViewModel.getItem();
                }


                // A null bean leaves the prefix and the name null.
                if (androidXDatabindingViewModelBean != null) {
                    // read viewModel.bean.phone_prefix
                    androidXDatabindingViewModelBeanPhonePrefix = androidXDatabindingViewModelBean.phone_prefix;
                    // read viewModel.bean.name
                    androidXDatabindingViewModelBeanName = androidXDatabindingViewModelBean.name;
                }
        }
        // Text and colour are set on both views on every pass, even when only one of them changed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.prefixText, androidXDatabindingViewModelBeanPhonePrefix);
            this.prefixText.setTextColor(androidXDatabindingViewModelTextColor);
            TextViewBindingAdapter.setText(this.nameText, androidXDatabindingViewModelBeanName);
            this.nameText.setTextColor(androidXDatabindingViewModelTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
