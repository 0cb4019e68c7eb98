/*
 * Binds a MsgHomeViewModel to a layout made of a simple title bar and a frame container; the only
 * value it applies is the view model itself, which it hands to the included title bar.
 * setViewModel and onFieldChange OR bits into mDirtyFlags (1 title bar, 2 view model, 4 full
 * refresh) and request a rebind. executeBindings clears the flags, passes the view model on when
 * bit 2 or 4 is set, and then always runs the title bar's own bindings.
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

public class FragmentRecyclerBinding2 extends FrameTitlebarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Three slots: the root at 0, the included title bar at 1 and the fragment_recycler
        // container at 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"titlebar_simple"}, new int[]{1}, new int[]{R.layout.titlebar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_recycler, 2);
    }

    public FragmentRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }

    private FragmentRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container and the title bar are stored by FrameTitlebarBinding; the count 2 equals
        // the two observed slots handled in onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[2], (TitlebarSimpleBinding) bindings[1]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 6, so the first pass hands the title bar the view model,
            // which is null until setViewModel is called.
            this.mDirtyFlags = 4L;
        }

        this.mTitlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the title bar counts only when this binding's own flags are all clear.
        return this.mTitlebar.hasPendingBindings() ? true : false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        if (11 != variableId) {
            handled = false;
        } else {
            this.setViewModel((MsgHomeViewModel) value);
            handled = true;
        }

        return handled;
    }

    public void setViewModel(@Nullable MsgHomeViewModel viewModel) {
        // Slot 1 now observes the new view model, so its notifications reach onViewModelChanged.
        this.updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onTitlebarChanged((TitlebarSimpleBinding) object, fieldId);
                break;
            case 1:
                changed = this.onViewModelChanged((MsgHomeViewModel) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onTitlebarChanged(TitlebarSimpleBinding titlebar, int fieldId) {
        boolean changed;
        // A title bar change sets bit 1, which is outside mask 6, so it leads only to
        // executeBindingsOn for the title bar.
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        }

        return changed;
    }

    private boolean onViewModelChanged(MsgHomeViewModel viewModel, int fieldId) {
        boolean changed;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            changed = true;
        }

        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MsgHomeViewModel viewModel = this.mViewModel;
        // 6 = 2 + 4, so the title bar gets the view model again only after a new view model or a
        // full refresh.
        if ((dirtyFlags & 6L) != 0L) {
            this.mTitlebar.setViewModel(viewModel);
        }

        executeBindingsOn(this.mTitlebar);
    }
}
