/*
 * Binds a schedule template screen. A ScheduleTemplateViewModel supplies a layout manager, an item
 * view factory and an observable list of ScheduleListBean, and all three are handed to
 * ViewUtils.setupRecyclerView for the recycler; the same view model goes to an included title bar.
 * Registration slot 1 watches the view model, and slot 0 watches the current list, registered
 * again on each pass that reads it. Changes only set bits in mDirtyFlags. executeBindings() clears
 * the bits under the lock, redoes the recycler setup for any bit, and updates the title bar only
 * for the view model or full-refresh bits.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleListBean;

public class ScheduleListBinding extends RecyclerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of mapBindings' result; the title bar include sits inside it.
     */
    @NonNull
    private final LinearLayout mContainer;
    /**
     * Slot 2, the title bar include, which is invalidated, checked and executed along with this
     * binding.
     */
    @Nullable
    private final TitlebarRightTextBinding mTitlebarBinding;
    private long mDirtyFlags;

    public ScheduleListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 3 slots: 0 is the container, 1 the RecyclerView and 2 the title bar include.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ScheduleListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 2 registration slots: 0 for the item list and 1 for the view model.
        super(component, root, 2, (RecyclerView) bindings[1]);
        // -1 sets every bit, so the first pass of executeBindings() treats every part as changed.
        this.mDirtyFlags = -1L;
        this.mTitlebarBinding = (TitlebarRightTextBinding) bindings[2];
        // Must come before invalidateAll() below, which calls invalidateAll() on the include.
        this.setContainedBinding(this.mTitlebarBinding);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        // Clears the tags that mapBindings read on the two views this class keeps.
        this.recycler.setTag(null);
        this.setRootTag(root);
        // Overwrites the -1 with the full-refresh bit 4 and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 & 7 = 4 and 4 & 6 = 4, so this one bit makes every branch in executeBindings() run.
            this.mDirtyFlags = 4L;
        }

        // Keeps the include's refresh in step with this binding's refresh.
        this.mTitlebarBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own bits first, then the title bar include.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mTitlebarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Handles only variable id 11; setViewModel() reports the same id.
        if (11 == variableId) {
            this.setViewModel((ScheduleTemplateViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable ScheduleTemplateViewModel viewModel) {
        // Slot 1 matches case 1 in onFieldChange(int, Object, int), which routes to onChangeViewModel.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        // Bit 2 lies in masks 6 and 7, so the next pass updates both the title bar and the
        // recycler.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 must match the first argument of the a(id, value) calls in executeBindings() and
        // setViewModel.
        switch (localFieldId) {
            case 0:
                return this.onChangeScheduleList((ObservableArrayList) object, fieldId);
            case 1:
                return this.onChangeViewModel((ScheduleTemplateViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Registered on slot 0 in executeBindings(). Any change to the list arrives here with field id
     * 0 and sets bit 1.
     */
    private boolean onChangeScheduleList(ObservableArrayList<ScheduleListBean> scheduleList, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * Uses bit 2, like setViewModel(), so a change reported by the view model itself redoes both
     * the title bar and the recycler.
     */
    private boolean onChangeViewModel(ScheduleTemplateViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen in one locked step, so bits set during the pass start
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ScheduleTemplateViewModel viewModel = this.viewModel;
        RecyclerView.LayoutManager layoutManager = null;
        ObservableArrayList<ScheduleListBean> templateItems = null;
        ItemViewFactory itemFactory = null;
        ObservableArrayList<ScheduleListBean> items;
        // Example: a list change alone gives dirtyFlags 1. Then 1 & 7 is nonzero, so the view
        // model's three fields are read again and the recycler is set up again; 1 & 6 is zero, so
        // the title bar is skipped.
        if ((7L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                layoutManager = viewModel.layoutManager;
                itemFactory = viewModel.itemFactory;
                templateItems = viewModel.templateItems;
            }

            // Passing null when the view model is null drops the listener on any earlier list.
            this.updateRegistration(0, templateItems);
            items = templateItems;
        } else {
            itemFactory = null;
            items = null;
            layoutManager = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.mTitlebarBinding.setViewModel(viewModel);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Uses whatever the view model held, or nulls for all three when it is null; no click
            // listener and no item decoration are passed.
            ViewUtils.setupRecyclerView(this.recycler, items, itemFactory, (OnItemClickListener) null, layoutManager, (RecyclerView.ItemDecoration) null);
        }

        // The include's own pending work runs after this binding's updates.
        executeBindingsOn(this.mTitlebarBinding);
    }

    static {
        // Sized to the 3 slots. The layout titlebar_right_text is included inside slot 0, and its
        // binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"titlebar_right_text"}, new int[]{2}, new int[]{R.layout.titlebar_right_text});
        sViewsWithIds = null;
    }
}
