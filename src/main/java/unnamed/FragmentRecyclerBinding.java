/*
 * Binds a ServiceInfoViewModel to a layout made of a root LinearLayout, an included title bar and
 * a FrameLayout, and only forwards the view model to the title bar binding. setViewModel sets a
 * dirty bit and requests a rebind, and a property change reported by the model sets the same bit.
 * executeBindings later swaps the bits to zero under the lock, pushes the model into the title
 * bar, then runs the title bar's own pending bindings. Dirty bit 1 means the view model changed,
 * and bit 2 means a full invalidation.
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

public class FragmentRecyclerBinding extends FragmentContainerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitlebarNormalBinding titlebar;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{1}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_recycler, 2);
    }

    public FragmentRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 the included title bar
        // binding and 2 the view with id fragment_recycler.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot is reserved for the view model, which setViewModel registers at
        // index 0.
        super(bindingComponent, view, 1, (FrameLayout) bindings[2]);
        this.titlebar = (TitlebarNormalBinding) bindings[1];
        setContainedBinding(this.titlebar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first executeBindings pushes the view model, even if it is
        // still null, into the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.titlebar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            this.setViewModel((ServiceInfoViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ServiceInfoViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ServiceInfoViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ServiceInfoViewModel viewModel, int fieldId) {
        // Only property id 0 marks the view model dirty; any other id returns false and sets no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ServiceInfoViewModel viewModel = this.viewModel;
        // Either bit passes the mask 3: after setViewModel the flags are 1, and after
        // invalidateAll they are 2.
        if ((dirtyFlags & 3L) != 0L) {
            this.titlebar.setViewModel(viewModel);
        }

        executeBindingsOn(this.titlebar);
    }
}
