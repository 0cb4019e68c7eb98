/*
 * Binds a three-tab screen of pending, done and refused radio buttons, plus an included title bar,
 * to a RefundHomeViewModel. Each tab's label comes from its own observable text, the checked tab
 * follows the observable selectedTab, and clicks go back to the view model. setViewModel and the
 * observers registered through updateRegistration only set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears the bits under the lock and updates only the views
 * whose bits are set. The listener objects are created once and re-pointed at each new view model.
 */
package unnamed;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selledex.doctor.R;

public class RadioTabsBinding extends RadioTabsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The included title bar layout fills slot 4 as its own binding
        // object. The radio group and content frame have ids but no bindings, so they are found by
        // id into slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {4}, new int[] {R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refund_rg_tabs, 5);
        sViewsWithIds.put(R.id.refund_fl_content, 6);
    }
    @Nullable
    private final TitlebarNormalBinding titleBar;
    @NonNull
    private final LinearLayout mRootLayout;
    private RefusedTabClickListener mRefusedListener;
    private PendingTabClickListener mPendingListener;
    private DoneTabClickListener mDoneListener;
    // bit set of the bindings that still have to be applied
    private long mDirtyFlags = -1L;

    public RadioTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns these slots: 0 root layout, 1 pendingTab, 2 doneTab, 3 refusedTab, 4
        // title bar binding, 5 radio group, 6 content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RadioTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five local observable fields: 0 pending text, 1 done text, 2 refused text, 3
        // selected tab and 4 the view model. They match onFieldChange and the dirty bits 0x1, 0x2,
        // 0x4, 0x8 and 0x10.
        super(bindingComponent, root, 5
                , (RadioButton) bindings[2]
                , (FrameLayout) bindings[6]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[3]
                , (RadioGroup) bindings[5]
                );
        // The group and frame were looked up by id rather than by tag, so only the three tabs and
        // the root have their tags cleared.
        this.doneTab.setTag(null);
        this.pendingTab.setTag(null);
        this.refusedTab.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleBar = (TitlebarNormalBinding) bindings[4];

        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 means refresh all. It lies inside every mask tested in executeBindings
                // (0x30, 0x31, 0x32, 0x34, 0x38), so one pass sets every text, check state and
                // listener.
                mDirtyFlags = 0x20L;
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
        // Only variable id 11 is accepted; any other id returns false and changes nothing.
        if (11 == variableId) {
            setViewModel((RefundHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RefundHomeViewModel ViewModel) {
        // Observing the view model as local field 4 lets its whole-object change notifications set
        // bit 0x10 through onChangeViewModel, just as this setter does.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPendingTabText((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDoneTabText((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefusedTabText((ObservableValue<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedTab((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModel((RefundHomeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers marks its own bit only for fieldId 0. Any other field id returns
     * false and requests no rebind.
     */
    private boolean onChangeViewModelPendingTabText(ObservableValue<String> ViewModelPendingTabText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneTabText(ObservableValue<String> ViewModelDoneTabText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefusedTabText(ObservableValue<String> ViewModelRefusedTabText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTab(ObservableInt ViewModelSelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RefundHomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock keeps bits set by changes that arrive
            // during this pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundHomeViewModel viewModel = this.mViewModel;
        RefusedTabClickListener viewModelOnRefusedTabClickListener;
        PendingTabClickListener viewModelOnPendingTabClickListener;
        DoneTabClickListener viewModelOnDoneTabClickListener;
        String viewModelPendingTabTextGet;
        boolean viewModelSelectedTabEQ2;
        String viewModelDoneTabTextGet;
        String viewModelRefusedTabTextGet;
        boolean viewModelSelectedTabEQ1;
        boolean viewModelSelectedTabEQ0;

        // 0x3f covers all six bits. If none is set, every local stays null or false and nothing
        // below is applied.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Listeners are rebuilt only for a new view model (0x10) or a full refresh (0x20). The
            // three cached instances are reused and re-pointed, so no new objects are made per
            // rebind.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                if (mRefusedListener == null) {
                    mRefusedListener = new RefusedTabClickListener();
                }
                viewModelOnRefusedTabClickListener = mRefusedListener.setValue(viewModel);
                if (mPendingListener == null) {
                    mPendingListener = new PendingTabClickListener();
                }
                viewModelOnPendingTabClickListener = mPendingListener.setValue(viewModel);
                if (mDoneListener == null) {
                    mDoneListener = new DoneTabClickListener();
                }
                viewModelOnDoneTabClickListener = mDoneListener.setValue(viewModel);
            }
            else {
                viewModelOnRefusedTabClickListener = null;
                viewModelOnPendingTabClickListener = null;
                viewModelOnDoneTabClickListener = null;
            }
            // Each label is read when its own bit, the view model bit or the refresh-all bit is
            // set, and registering again follows the current view model's value. Example: a
            // pendingTabText change gives flags 0x1, so only this read and the matching setText
            // run.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableValue<String> viewModelPendingTabText = viewModel != null ? viewModel.pendingTabText : null;
                updateRegistration(0, viewModelPendingTabText);
                viewModelPendingTabTextGet = viewModelPendingTabText != null ? viewModelPendingTabText.getValue() : null;
            }
            else {
                viewModelPendingTabTextGet = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableValue<String> viewModelDoneTabText = viewModel != null ? viewModel.doneTabText : null;
                updateRegistration(1, viewModelDoneTabText);
                viewModelDoneTabTextGet = viewModelDoneTabText != null ? viewModelDoneTabText.getValue() : null;
            }
            else {
                viewModelDoneTabTextGet = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableValue<String> viewModelRefusedTabText = viewModel != null ? viewModel.refusedTabText : null;
                updateRegistration(2, viewModelRefusedTabText);
                viewModelRefusedTabTextGet = viewModelRefusedTabText != null ? viewModelRefusedTabText.getValue() : null;
            }
            else {
                viewModelRefusedTabTextGet = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // Example: selectedTab 2 makes EQ2 true and EQ0 and EQ1 false, so refusedTab is
                // checked and the other two are unchecked.
                ObservableInt viewModelSelectedTab = viewModel != null ? viewModel.selectedTab : null;
                updateRegistration(3, viewModelSelectedTab);
                // A null view model or selectedTab reads as 0, which checks pendingTab.
                int viewModelSelectedTabGet = viewModelSelectedTab != null ? viewModelSelectedTab.get() : 0;
                viewModelSelectedTabEQ1 = (viewModelSelectedTabGet) == (1);
                viewModelSelectedTabEQ0 = (viewModelSelectedTabGet) == (0);
                viewModelSelectedTabEQ2 = (viewModelSelectedTabGet) == (2);
            }
            else {
                // These false defaults are never applied, since the setChecked block below tests
                // the same 0x38 mask.
                viewModelSelectedTabEQ0 = false;
                viewModelSelectedTabEQ1 = false;
                viewModelSelectedTabEQ2 = false;
            }
        }
        else {
            viewModelOnRefusedTabClickListener = null;
            viewModelOnPendingTabClickListener = null;
            viewModelSelectedTabEQ0 = false;
            viewModelRefusedTabTextGet = null;
            viewModelSelectedTabEQ1 = false;
            viewModelDoneTabTextGet = null;
            viewModelOnDoneTabClickListener = null;
            viewModelPendingTabTextGet = null;
            viewModelSelectedTabEQ2 = false;
        }
        // doneTab shows doneTabText, is checked at selectedTab 1 and sends clicks to
        // onDoneTabClick. pendingTab shows pendingTabText, is checked at 0 and sends clicks to
        // onPendingTabClick. refusedTab shows refusedTabText, is checked at 2 and sends clicks
        // to onRefusedTabClick.
        if ((dirtyFlags & 0x30L) != 0) {
            // The title bar gets the same view model whenever it changes. With a null view model
            // the three tabs lose their click listeners.
            this.titleBar.setViewModel(viewModel);
            this.doneTab.setOnClickListener(viewModelOnDoneTabClickListener);
            this.pendingTab.setOnClickListener(viewModelOnPendingTabClickListener);
            this.refusedTab.setOnClickListener(viewModelOnRefusedTabClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Exactly one tab is checked for the values 0, 1 or 2. Any other selectedTab value,
            // such as 3, leaves all three unchecked.
            CompoundButtonBindingAdapter.setChecked(this.doneTab, viewModelSelectedTabEQ1);
            CompoundButtonBindingAdapter.setChecked(this.pendingTab, viewModelSelectedTabEQ0);
            CompoundButtonBindingAdapter.setChecked(this.refusedTab, viewModelSelectedTabEQ2);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.pendingTab, viewModelPendingTabTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.doneTab, viewModelDoneTabTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.refusedTab, viewModelRefusedTabTextGet);
        }
        // The included title bar's pending bindings run in this same pass, after it received the
        // view model above.
        executeBindingsOn(this.titleBar);
    }
    // Listener Stub Implementations

    public static class DoneTabClickListener implements android.view.View.OnClickListener{
        private RefundHomeViewModel value;
        /**
         * Returning null for a null view model lets the caller clear the tab's listener instead of
         * attaching one with nothing to call.
         */
        public DoneTabClickListener setValue(RefundHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoneTabClick(arg0);
        }
    }
    public static class PendingTabClickListener implements android.view.View.OnClickListener{
        private RefundHomeViewModel value;
        public PendingTabClickListener setValue(RefundHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPendingTabClick(arg0);
        }
    }
    public static class RefusedTabClickListener implements android.view.View.OnClickListener{
        private RefundHomeViewModel value;
        public RefusedTabClickListener setValue(RefundHomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefusedTabClick(arg0);
        }
    }
}
