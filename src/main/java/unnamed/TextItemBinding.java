/*
 * Binds a MonthDayHeaderItem to a layout whose only view, the root itself, is the title TextView.
 * Setting or notifying the view model sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings consumes both under the lock and writes the position, the text color and the
 * item's string to that single view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class TextItemBinding extends TextItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    private long dirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array: the root is the only mapped view and serves as titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, so the next pass rewrites width, color and
                // text.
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
        // Only variable id 13 reaches setViewModel; other ids return false.
        if (13 == variableId) {
            setViewModel((MonthDayHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MonthDayHeaderItem viewModel) {
        // Moves observation at local field 0 to the new header item before storing it.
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
                return onChangeViewModel((MonthDayHeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MonthDayHeaderItem object, int fieldId) {
        switch (fieldId) {
            case 0 : {
                // Field id 0 marks the header dirty; other property ids return false.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during the write schedules another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelPosition = 0;
        String viewModelTitle = null;
        int viewModelTextColor = 0;
        MonthDayHeaderItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null view model leaves position 0, text color 0 and a null title, all of
                    // which are still written.
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.position;
                        // read viewModel.getItem()
                        viewModelTitle = viewModel.getItem();
                        // read viewModel.getTextColor()
                        viewModelTextColor = viewModel.getTextColor();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The position goes to ViewUtils.setWidth on the text view itself, since no separate
            // root layout exists here.
            ViewUtils.setWidth(this.titleText, viewModelPosition);
            this.titleText.setTextColor(viewModelTextColor);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
