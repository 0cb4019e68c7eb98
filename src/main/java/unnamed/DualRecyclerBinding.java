/*
 * Binds a ScheduleEditViewModel to two RecyclerViews and an included right-text title bar.
 * setViewModel and the observed am and pm lists set dirty bits under a lock and request a rebind.
 * executeBindings() later copies and clears the bits, reads only the model parts they call for,
 * and hands items, adapter, click listener, layout manager and decoration to
 * ViewUtils.setupRecyclerView for each affected list, so a list change rebuilds only its own
 * recycler. Each pass ends by running the title bar's own pending bindings.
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
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;

import java.util.Map;

/**
 * Binds the model's am lists to amRecycler and its pm lists to pmRecycler. Dirty bits: 0x1
 * local field 0 (pm items), 0x2 local field 1 (am items), 0x4 view model, 0x8 full rebind.
 */
public class DualRecyclerBinding extends BaseDualRecyclerBinding {

    /**
     * Four binding slots, with slot 3 under the root (index 0) taking the included
     * titlebar_right_text layout. With VIEWS_WITH_IDS null, no slot is looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(0
                , new String[] {"titlebar_right_text"}
                , new int[] {3}
                , new int[] {R.layout.titlebar_right_text});
        VIEWS_WITH_IDS = null;
    }
    // views
    @Nullable
    private final TitlebarRightTextBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private AmItemClickListener mAmItemListener;
    private PmItemClickListener mPmItemListener;

    public DualRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a four-slot array, which the private constructor reads
        // as 0 root LinearLayout, 1 am RecyclerView, 2 pm RecyclerView and 3 title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private DualRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                ,(RecyclerView) bindings[1], (RecyclerView) bindings[2]);
        this.amRecycler.setTag(null);
        this.pmRecycler.setTag(null);
        this.titleBar = (TitlebarRightTextBinding) bindings[3];
        // Links the included bar as a child of this binding; executeBindings() then runs the bar's
        // pending work at the end of each pass.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() dereferences titleBar, so this call must stay after the assignment
        // above.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initial value. 0x8 alone is in every mask in executeBindings(), so the
            // first pass sets up both lists and the bar.
            mDirtyFlags = 0x8L;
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
        // A pending bar counts as pending here too, even when this binding's own bits are all
        // clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted. Any other id returns false without touching state, and
        // a value of the wrong type fails the cast.
        if (11 == variableId) {
            setViewModel((ScheduleEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScheduleEditViewModel ViewModel) {
        // Moves the listener for local field 2 from the old model to this one; a null model only
        // drops the old registration.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // executeBindings() gives local field 0 the pmItems list; this handler reports pm
                // changes as bit 0x1.
                return onChangeViewModelPmItems((ObservableArrayList<Map<String, String>>) object, fieldId);
            case 1 :
                // executeBindings() gives local field 1 the amItems list, so this handler reports am changes as
                // bit 0x2.
                return onChangeViewModelAmItems((ObservableArrayList<Map<String, String>>) object, fieldId);
            case 2 :
                return onChangeViewModel((ScheduleEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPmItems(ObservableArrayList<Map<String, String>> ViewModelPmItems, int fieldId) {
        // Only fieldId 0 sets the pm bit. Any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmItems(ObservableArrayList<Map<String, String>> ViewModelAmItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ScheduleEditViewModel ViewModel, int fieldId) {
        // Only a change reported with fieldId 0 sets 0x4, which reruns both recycler setups and
        // the bar. A notification for any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change that arrives while this
            // pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleEditViewModel viewModel = this.viewModel;
        AmItemClickListener viewModelOnAmItemClickViewModelAndView = null;
        ObservableArrayList<Map<String, String>> viewModelPmItems = null;
        LinearDividerDecoration viewModelPmDecoration = null;
        LinearDividerDecoration viewModelAmDecoration = null;
        ObservableArrayList<Map<String, String>> viewModelAmItems = null;
        HFLinearLayoutManager viewModelAmLayoutManager = null;
        HFLinearLayoutManager viewModelPmLayoutManager = null;
        ItemViewFactory viewModelAmAdapter = null;
        ItemViewFactory viewModelPmAdapter = null;
        PmItemClickListener viewModelOnPmItemClickViewModelAndView = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe covers the am list, the model and a full rebind. A null model leaves every am
            // value null, so setupRecyclerView receives nulls and no click listener.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onAmItemClick
                        viewModelOnAmItemClickViewModelAndView = (((mAmItemListener == null) ? (mAmItemListener = new AmItemClickListener()) : mAmItemListener).setViewModel(viewModel));
                        // read viewModel.amDecoration
                        viewModelAmDecoration = viewModel.amDecoration;
                        // read viewModel.amAdapter
                        viewModelAmAdapter = viewModel.amAdapter;
                        // read viewModel.amItems
                        viewModelAmItems = viewModel.amItems;
                        // read viewModel.amLayoutManager
                        viewModelAmLayoutManager = viewModel.amLayoutManager;
                    }
                    // Runs even for a null list. It points local field 1 at the current am list
                    // and drops the watch on a list the model no longer holds.
                    updateRegistration(1, viewModelAmItems);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pmItems
                        viewModelPmItems = viewModel.pmItems;
                        // read viewModel.pmAdapter
                        viewModelPmAdapter = viewModel.pmAdapter;
                        // read viewModel.pmDecoration
                        viewModelPmDecoration = viewModel.pmDecoration;
                        // read viewModel.pmLayoutManager
                        viewModelPmLayoutManager = viewModel.pmLayoutManager;
                        // read viewModel::onPmItemClick
                        viewModelOnPmItemClickViewModelAndView = (((mPmItemListener == null) ? (mPmItemListener = new PmItemClickListener()) : mPmItemListener).setViewModel(viewModel));
                    }
                    // Re-points local field 0 at the current pm list, unregistering the old one
                    // when it was replaced or the model is null.
                    updateRegistration(0, viewModelPmItems);
            }
        }
        // Example: dirtyFlags 0x1 (pm list changed) gives 0x1 & 0xe = 0, so amRecycler is skipped,
        // while 0x1 & 0xd = 0x1 so pmRecycler is set up again.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewUtils.setupRecyclerView(this.amRecycler
                , viewModelAmItems
                , viewModelAmAdapter
                , viewModelOnAmItemClickViewModelAndView
                , viewModelAmLayoutManager
                , viewModelAmDecoration);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.setupRecyclerView(this.pmRecycler
                , viewModelPmItems
                , viewModelPmAdapter
                , viewModelOnPmItemClickViewModelAndView
                , viewModelPmLayoutManager
                , viewModelPmDecoration);
        }
        // The bar gets the model only on 0x4 or 0x8; a list change alone never re-sets it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBar.setViewModel(viewModel);
        }
        // Runs on every pass, even when no bit here touched the bar, so the bar's own pending
        // changes still get applied.
        executeBindingsOn(this.titleBar);
    }
    // Listener Stub Implementations
    public static class AmItemClickListener implements OnItemClickListener{
        /**
         * A single listener is kept in mAmItemListener and reused, and each pass points it at the
         * current model rather than allocating a new one.
         */
        private ScheduleEditViewModel viewModel;
        public AmItemClickListener setViewModel(ScheduleEditViewModel value) {
            this.viewModel = value;
            // Returns null for a null model, so a caller never gets back a listener whose
            // onItemClick would dereference a null model.
            return value == null ? null : this;
        }
        /**
         * Uses the model stored by the last setViewModel call on this listener, so clicks follow a
         * model change once a pass has rebound the list.
         */
        @Override
        public void onItemClick(android.view.View arg0, int arg1) {
            // Clicks from amRecycler, which shows the am items, go to onAmItemClick.
            this.viewModel.onAmItemClick(arg0, arg1);
        }
    }
    public static class PmItemClickListener implements OnItemClickListener{
        private ScheduleEditViewModel viewModel;
        public PmItemClickListener setViewModel(ScheduleEditViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.view.View arg0, int arg1) {
            // Clicks from pmRecycler, which shows the pm items, go to onPmItemClick.
            this.viewModel.onPmItemClick(arg0, arg1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
