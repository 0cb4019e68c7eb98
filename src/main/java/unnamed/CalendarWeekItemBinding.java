/*
 * Binds a CalendarWeekItem to a week cell: a RelativeLayout root and one title TextView. It
 * follows the same dirty-bit cycle as the month cell: setViewModel or a view-model notification
 * sets 0x1, invalidateAll sets 0x2, and executeBindings consumes both under the lock. Beyond the
 * title, colors and position, it also copies the bean's is_clickable flag onto the root. Whether a
 * cell reacts to taps therefore follows the data on each pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.selledex.doctor.bean.CalendarWeekBean;

public class CalendarWeekItemBinding extends CalendarWeekBindingBase  {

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
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass.
     */
    private long dirtyFlags = -1L;

    public CalendarWeekItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout and index 1 the title text, in the
        // order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CalendarWeekItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Assignment replaces the whole bit set; 0x2 alone is enough for executeBindings
                // to refresh every view.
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
        // Variable id 13 is the only one routed to setViewModel. Other ids return false and leave
        // the binding unchanged, while a value of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setViewModel((CalendarWeekItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CalendarWeekItem viewModel) {
        // Re-points the listener of local field 0 at the new view model before the field is
        // stored, so later notifications come from the new object and arrive at onFieldChange.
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
                return onChangeViewModel((CalendarWeekItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CalendarWeekItem object, int fieldId) {
        switch (fieldId) {
            // Field id 0 dirties the binding and returns true; every other property id returns
            // false and requests nothing.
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
        // Works on a local snapshot of the bits, cleared under the lock, so a setter running at
        // the same time leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBeanTitle = null;
        int viewModelBackgroundColor = 0;
        int viewModelTextColor = 0;
        CalendarWeekItem viewModel = this.viewModel;
        // Stays null when either the view model or its bean is null; safeUnbox below then turns
        // that into false.
        Boolean viewModelBeanIsClickable = null;
        int viewModelPosition = 0;
        boolean viewModelBeanIsClickableUnboxed = false;
        CalendarWeekBean viewModelBean = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null view model leaves position, colors and bean at their defaults. That
                    // in turn leaves the title null and the clickability false.
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.position;
                        // read viewModel.getItem()
                        viewModelBean = viewModel.getItem();
                        // read viewModel.getBackgroundColor()
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                        // read viewModel.getTextColor()
                        viewModelTextColor = viewModel.getTextColor();
                    }


                    if (viewModelBean != null) {
                        // read viewModel.getItem().is_clickable
                        viewModelBeanIsClickable = viewModelBean.is_clickable;
                        // read viewModel.getItem().title
                        viewModelBeanTitle = viewModelBean.title;
                    }


                    // a missing flag counts as not clickable
                    viewModelBeanIsClickableUnboxed = ViewDataBinding.safeUnbox(viewModelBeanIsClickable);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelBeanTitle);
            this.titleText.setTextColor(viewModelTextColor);
            // Reapplied on every pass, so a cell that was clickable becomes non-clickable again
            // once its flag turns false or its bean or view model is gone.
            this.rootLayout.setClickable(viewModelBeanIsClickableUnboxed);
            ViewUtils.setWidth(this.rootLayout, viewModelPosition);
            ViewUtils.setBackgroundRes(this.rootLayout, viewModelBackgroundColor);
        }
    }
}
