/*
 * Binds a ReserveScheduleViewModel to a fragment layout whose recycler view lists the model's
 * weekDays. mDirtyFlags holds four bits: 0 for the weekDays list, 1 for local field 1, 2 for the
 * model and 3 for a full invalidation. executeBindings takes the flags, re-registers the list so
 * its changes return through onFieldChange, and sets up the recycler with the model's item factory
 * and layout manager. It then passes the model to emptyStateBinding and executes that binding's
 * pending work.
 */
package unnamed;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveWeekDayBean;

public class ReserveWeekDayBinding extends RecyclerFragmentBinding {

    /**
     * One included layout inside the root at index 0, sized for the five binding slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The date title bar is included into the root, and its binding arrives in slot 2, which
        // the superclass receives as TitlebarDateBinding.
        sIncludes.setIncludes(0, new String[]{"titlebar_date"}, new int[]{2}, new int[]{R.layout.titlebar_date});
        sViewsWithIds = new SparseIntArray();
        // Views with plain ids get fixed slots, so the divider takes slot 3 and fragment_recycler
        // slot 4.
        sViewsWithIds.put(R.id.schedule_week_view_divider, 3);
        sViewsWithIds.put(R.id.fragment_recycler, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ReserveWeekDayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReserveWeekDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 listener slots cover the local field ids 0-2 routed by onFieldChange.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[1]
                , (View) bindings[3]
                , (TitlebarDateBinding) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 3 alone forces a full pass because both masks in executeBindings, 0xd and 0xc, include
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when a local bit is set or emptyStateBinding still has bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 11 is handled, as a ReserveScheduleViewModel, and any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ReserveScheduleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReserveScheduleViewModel viewModel) {
        // Registers the model on local field 2, so a whole-object change reaches onChangeViewModel
        // and sets the same bit 2 as this method.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWeekDays((ObservableList<ReserveWeekDayBean>) object, fieldId);
            case 1:
                return onChangeTitlebarDate((TitlebarDateBinding) object, fieldId);
            case 2:
                return onChangeViewModel((ReserveScheduleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0 marks the weekDays list, and only a change with fieldId 0 counts.
     */
    private boolean onChangeWeekDays(ObservableList<ReserveWeekDayBean> weekDays, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitlebarDate(TitlebarDateBinding titlebarDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ReserveScheduleViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        ObservableList<ReserveWeekDayBean> weekDays = null;
        ReserveScheduleViewModel viewModel = this.viewModel;
        RecyclerView.LayoutManager viewModelLayoutManager = null;
        ItemViewFactory viewModelItemViewFactory = null;

        // 0xd covers bits 0, 2 and 3, so a list change, a new model or a full invalidation
        // re-reads all three values. Bit 1 alone triggers nothing here.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.weekDays
                weekDays = viewModel.weekDays;
                // read viewModel.layoutManager
                viewModelLayoutManager = viewModel.layoutManager;
                // read viewModel.itemViewFactory
                viewModelItemViewFactory = viewModel.itemViewFactory;
            }
            // Registering the current list on local field 0 makes its change notifications set bit
            // 0, and a null list drops the listener.
            updateRegistration(0, weekDays);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model the recycler is set up with a null list, factory and layout
            // manager. No click listener or item decoration is passed.
            ViewUtils.setupRecyclerView(this.recyclerView, weekDays, viewModelItemViewFactory,
                    (OnItemClickListener) null,
                    viewModelLayoutManager,
                    (RecyclerView.ItemDecoration) null);
        }
        // 0xc covers bits 2 and 3, so emptyStateBinding gets the model only when it was replaced
        // or everything was invalidated, not when only the list changed.
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyStateBinding.setViewModel(viewModel);
        }
        // Runs the child binding's pending work after the model has been handed to it.
        executeBindingsOn(emptyStateBinding);
    }
}
