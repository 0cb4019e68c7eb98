/*
 * Binds a CalendarMonthItem to a cell made of a RelativeLayout root and one title TextView.
 * setViewModel and observed changes of the view model set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and copies the position,
 * the colors and the bean title into the views. Bit 0x1 marks a changed view model and 0x2 a full
 * invalidation; either bit leads to the same complete update.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.selledex.doctor.bean.CalendarMonthBean;

public class CalendarMonthItemBinding extends CalendarMonthBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x2.
     * A new binding therefore reports pending bindings until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public CalendarMonthItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 holds the root layout and index 1 the title
        // text, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CalendarMonthItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which changes nothing because 0x2
                // already triggers the full rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false without touching the binding.
        if (13 == variableId) {
            setViewModel((CalendarMonthItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CalendarMonthItem viewModel) {
        // Moves observation at local field 0 to the new view model, so its change notifications
        // reach onFieldChange with localFieldId 0. This is the single local field declared to the
        // super constructor.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CalendarMonthItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CalendarMonthItem object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; a notification carrying any other property
            // id returns false and causes no rebind.
            case 0 : {
                synchronized(this) {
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
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBeanTitle = null;
        int viewModelBackgroundColor = 0;
        int viewModelTextColor = 0;
        CalendarMonthBean viewModelBean = null;
        int viewModelPosition = 0;
        CalendarMonthItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With no view model the defaults are written: null title, text color 0,
                    // position 0 and background value 0.
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.position;
                        // read viewModel.getBackgroundColor()
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                        // read viewModel.getItem()
                        viewModelBean = viewModel.getItem();
                        // read viewModel.getTextColor()
                        viewModelTextColor = viewModel.getTextColor();
                    }


                    if (viewModelBean != null) {
                        // read viewModel.getItem().title
                        viewModelBeanTitle = viewModelBean.title;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelBeanTitle);
            this.titleText.setTextColor(viewModelTextColor);
            ViewUtils.setWidth(this.rootLayout, viewModelPosition);
            ViewUtils.setBackgroundRes(this.rootLayout, viewModelBackgroundColor);
        }
    }
}
