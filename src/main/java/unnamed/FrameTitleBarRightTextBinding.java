/*
 * Forwards an ActivityViewModel to an included right-text title bar in a layout whose content is a
 * FrameLayout. The model is stored but not observed. setViewModel and invalidateAll() set dirty
 * bits and request a rebind, and executeBindings() then passes the model to the bar and runs the
 * bar's own pending bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class FrameTitleBarRightTextBinding extends BaseFrameActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Three slots: 0 is the root LinearLayout, 1 the included titlebar_right_text binding, and
        // 2 the view with id fragment_recycler, handed to the base as content.
        INCLUDES.setIncludes(0
                , new String[] {"titlebar_right_text"}
                , new int[] {1}
                , new int[] {R.layout.titlebar_right_text});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fragment_recycler, 2);
    }
    // views
    @Nullable
    private final TitlebarRightTextBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;

    public FrameTitleBarRightTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private FrameTitleBarRightTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the model is not observed, so only setViewModel and invalidateAll() mark this
        // binding dirty.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]);
        this.titleBar = (TitlebarRightTextBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the titleBar assignment, since invalidateAll() dereferences it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty bits: 0x1 model set, 0x2 full rebind. Assigning overwrites the all-ones
            // initial value, so the first pass sees only 0x2.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration call is made, so only this setter and invalidateAll() change what the
     * bar shows; changes inside the model go unnoticed.
     */
    public void setViewModel(@Nullable ActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityViewModel viewModel = this.viewModel;
        // Any set bit passes 0x3. For example, a full rebind leaves 0x2, 0x2 & 0x3 = 0x2, and the
        // bar is handed the current model, even a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleBar.setViewModel(viewModel);
        }
        executeBindingsOn(this.titleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means nothing is ever dispatched here, so it returns false.
        return false;
    }
}
