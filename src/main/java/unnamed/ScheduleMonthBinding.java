/*
 * Binds a ScheduleMonthViewModel to a month schedule layout whose only data-driven part is an
 * included date title bar. The view model is registered in observable slot 0. Setting it or a
 * reported change sets dirty bit 1, and invalidateAll sets bit 2. After clearing the bits under
 * the lock, executeBindings hands the model to the title bar whenever either bit was set. The date
 * list, content frame, fragment container and tags layout are only handed to the base class.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class ScheduleMonthBinding extends ScheduleMonthBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitlebarDateBinding titlebar;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_date"}, new int[]{1}, new int[]{R.layout.titlebar_date});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_month_rv_date, 2);
        sViewsWithIds.put(R.id.schedule_month_fl_content, 3);
        sViewsWithIds.put(R.id.fragment_recycler, 4);
        sViewsWithIds.put(R.id.schedule_ll_tags, 5);
    }

    public ScheduleMonthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills six slots: 0 is the root, 1 the date title bar, and 2 to 5 the views
        // looked up by id in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ScheduleMonthBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 4, 5, 3 and 2 map to fragmentContainer, tagsLayout, monthContent and dateRecycler,
        // in the order the base constructor takes them.
        super(bindingComponent, view, 1, (FrameLayout) bindings[4], (LinearLayout) bindings[5], (FrameLayout) bindings[3], (RecyclerView) bindings[2]);
        this.titlebar = (TitlebarDateBinding) bindings[1];
        setContainedBinding(this.titlebar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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

        // A pending change in the included title bar also counts, so callers see one combined
        // answer.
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
            this.setViewModel((ScheduleMonthViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ScheduleMonthViewModel viewModel) {
        // Passing null still takes the dirty and rebind path, so the title bar is later given null
        // too.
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
                return this.onChangeViewModel((ScheduleMonthViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ScheduleMonthViewModel viewModel, int fieldId) {
        // Only property id 0 dirties the view model; other ids return false.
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

        ScheduleMonthViewModel viewModel = this.viewModel;
        // Mask 3 is bits 1 and 2: a new view model or a full invalidation.
        if ((dirtyFlags & 3L) != 0L) {
            this.titlebar.setViewModel(viewModel);
        }

        executeBindingsOn(this.titlebar);
    }
}
