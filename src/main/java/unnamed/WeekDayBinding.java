/*
 * Binds one week-day header cell from a ReserveWeekDayHeaderItem. executeBindings sizes the
 * weekday and day text views from the item's position, sets the day text's background and colour,
 * and writes the bean's weekday and day strings. Both text views are held in this class, while the
 * base class carries only the item. The setters and change callback set dirty bits under the
 * instance lock, and executeBindings takes and clears them.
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

public class WeekDayBinding extends WeekDayBindingBase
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
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView weekdayText;
    @NonNull
    private final TextView dayText;

    public WeekDayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Three slots: the root at 0, the weekday text at 1 and the day text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WeekDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no views, only the count of observed fields, which is 1.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.weekdayText = (TextView) bindings[1];
        this.weekdayText.setTag(null);
        this.dayText = (TextView) bindings[2];
        this.dayText.setTag(null);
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
            setViewModel((ReserveWeekDayHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReserveWeekDayHeaderItem ViewModel) {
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
                return onChangeViewModel((ReserveWeekDayHeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReserveWeekDayHeaderItem object, int fieldId) {
        // Only field id 0 marks the cell dirty; other field ids return false.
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
        java.lang.String androidXDatabindingViewModelBeanDay = null;
        // The background resource, position and colour all default to 0 when the item is null.
        // That 0 is what ViewUtils and setTextColor then receive.
        int androidXDatabindingViewModelBackgroundRes = 0;
        com.selledex.doctor.bean.ReserveWeekDayBean androidXDatabindingViewModelBean = null;
        int androidXDatabindingViewModelPosition = 0;
        java.lang.String androidXDatabindingViewModelBeanWeekday = null;
        ReserveWeekDayHeaderItem androidXDatabindingViewModel = mViewModel;
        int androidXDatabindingViewModelTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Position is read as a field, while the background and colour come from getters
                // on the item.
                if (androidXDatabindingViewModel != null) {
                    // read viewModel.backgroundRes
                    androidXDatabindingViewModelBackgroundRes = androidXDatabindingViewModel.getBackgroundRes();
                    // read viewModel.position
                    androidXDatabindingViewModelPosition = androidXDatabindingViewModel.position;
                    // read viewModel.textColor
                    androidXDatabindingViewModelTextColor = androidXDatabindingViewModel.getTextColor();
                    // read viewModel.bean
                    androidXDatabindingViewModelBean = androidXDatabindingViewModel.getItem();
                }


                if (androidXDatabindingViewModelBean != null) {
                    // read viewModel.bean.day
                    androidXDatabindingViewModelBeanDay = androidXDatabindingViewModelBean.day;
                    // read viewModel.bean.weekday
                    androidXDatabindingViewModelBeanWeekday = androidXDatabindingViewModelBean.weekday;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Position sets both the width and the height of the day text, but only the width of
            // the weekday text. How it becomes a size is decided inside ViewUtils.
            ViewUtils.setWidth(this.weekdayText, androidXDatabindingViewModelPosition);
            TextViewBindingAdapter.setText(this.weekdayText, androidXDatabindingViewModelBeanWeekday);
            ViewUtils.setHeight(this.dayText, androidXDatabindingViewModelPosition);
            ViewUtils.setWidth(this.dayText, androidXDatabindingViewModelPosition);
            // The background is set before the text colour and text; all three are rewritten on
            // every pass.
            ViewUtils.setBackgroundRes(this.dayText, androidXDatabindingViewModelBackgroundRes);
            this.dayText.setTextColor(androidXDatabindingViewModelTextColor);
            TextViewBindingAdapter.setText(this.dayText, androidXDatabindingViewModelBeanDay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
