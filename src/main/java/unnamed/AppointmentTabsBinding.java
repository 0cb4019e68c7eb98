/*
 * Binds a ReserveStatusViewModel to the tab layout: the four tab titles, which tab is checked, and
 * the tab click handlers. Observable changes arrive through onFieldChange, which sets one bit in
 * mDirtyFlags per slot, while setViewModel and invalidateAll set the model bit and the
 * full-refresh bit. executeBindings takes a snapshot of those bits, reads only the values whose
 * masks match, re-registers on the observables it read, and writes the results to the views. The
 * included title bar is invalidated, given the same model and executed along with this binding.
 */
package unnamed;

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

public class AppointmentTabsBinding extends AppointmentTabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @Nullable
    private final TitlebarNormalBinding titlebarBinding;
    @NonNull
    private final LinearLayout container;
    // variables
    private PendingClickListener mPendingListener;
    private ConfirmClickListener mConfirmListener;
    private CanceledClickListener mCanceledListener;
    private DoneClickListener mDoneListener;

    /**
     * mapBindings fills an 8-entry array: slot 0 is the root LinearLayout, 1 to 4 are the tabs, 5
     * is the included title bar, and 6 and 7 are the views listed by id in sViewsWithIds.
     */
    public AppointmentTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AppointmentTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, 0 to 5, that updateRegistration and
        // onFieldChange use. Each cast picks a tab by its array slot, so the order here must match
        // the base constructor's parameters.
        super(bindingComponent, root, 6
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[1]
                , (RadioGroup) bindings[6]
                , (FrameLayout) bindings[7]
        );
        // Clears the tags on the views found by slot number; the two views found by id, slots 6
        // and 7, are left as they are.
        this.canceledTab.setTag(null);
        this.confirmTab.setTag(null);
        this.doneTab.setTag(null);
        this.pendingTab.setTag(null);
        this.titlebarBinding = (TitlebarNormalBinding) bindings[5];
        setContainedBinding(this.titlebarBinding);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Ends construction with a full-refresh request, so the first executeBindings runs every
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is part of every mask in executeBindings (0x60 through
            // 0x7f), so this one bit makes every read and every view write run, and any bits set
            // earlier add nothing.
            mDirtyFlags = 0x40L;
        }
        // The include keeps its own pending state apart from mDirtyFlags, so it is invalidated
        // explicitly.
        titlebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's flags are checked under the same lock the writers use; only when they are
        // clear is the title bar asked, so pending work in either one returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 11; any other id returns false and leaves the binding
        // unchanged. setViewModel reports its change under the same id.
        if (11 == variableId) {
            setViewModel((ReserveStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReserveStatusViewModel viewModel) {
        // Moves slot 5's registration to the new model before storing it, so later notifications
        // from the model reach onChangeViewModel.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every mask from 0x60 to 0x7f, so a new model re-reads every title and the
            // selected status and rebuilds all four listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 to 4 are the observables
        // read in executeBindings and 5 is the model itself. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmTitle((ObservableValue<String>) object, fieldId);
            case 1:
                return onChangeViewModelDoneTitle((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeViewModelPendingTitle((ObservableValue<String>) object, fieldId);
            case 3:
                return onChangeViewModelCanceledTitle((ObservableValue<String>) object, fieldId);
            case 4:
                return onChangeViewModelSelectedStatus((ObservableValue<String>) object, fieldId);
            case 5:
                return onChangeViewModel((ReserveStatusViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConfirmTitle(ObservableValue<String> ViewModelConfirmTitle, int fieldId) {
        // Only fieldId 0 sets the bit; any other property id returns false, so the change is
        // reported as not handled. The same rule holds in each handler below, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDoneTitle(ObservableValue<String> ViewModelDoneTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPendingTitle(ObservableValue<String> ViewModelPendingTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanceledTitle(ObservableValue<String> ViewModelCanceledTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedStatus(ObservableValue<String> ViewModelSelectedStatus, int fieldId) {
        // 0x10 on its own matches only masks 0x70 and 0x7f, so a status change re-runs just the
        // tab-checking blocks and leaves titles and listeners alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ReserveStatusViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tabTypeIsOne = false;
        boolean tabTypeIsTwo = false;
        boolean tabTypeIsThree = false;
        boolean tabTypeIsFour = false;
        String viewModelSelectedStatusGetValue = null;
        ObservableValue<String> viewModelConfirmTitle = null;
        String viewModelPendingTitleGetValue = null;
        ObservableValue<String> viewModelPendingTitle = null;
        ObservableValue<String> viewModelCanceledTitle = null;
        ObservableValue<String> viewModelDoneTitle = null;
        ObservableValue<String> viewModelSelectedStatus = null;
        String viewModelCanceledTitleGetValue = null;
        String viewModelDoneTitleGetValue = null;
        ReserveStatusViewModel viewModel = this.viewModel;
        View.OnClickListener pendingClickListener = null;
        View.OnClickListener confirmClickListener = null;
        View.OnClickListener canceledClickListener = null;
        View.OnClickListener doneClickListener = null;
        String viewModelConfirmTitleGetValue = null;

        // 0x7f covers every flag, so the read phase is skipped only when nothing is dirty; the
        // locals above then keep their null or false defaults.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 combines the confirm-title bit 0x1 with the model bit (0x20) and the
            // full-refresh bit (0x40). For example, dirty 0x1 runs this block and the confirm text
            // write, but 0x1 & 0x60 is 0, so the listeners are not rebuilt.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmTitle
                    viewModelConfirmTitle = viewModel.confirmTitle;
                }
                // Called even when the model is null, so on each pass slot 0 follows whatever
                // observable was read; with a null model the text written below is null.
                updateRegistration(0, viewModelConfirmTitle);

                if (viewModelConfirmTitle != null) {
                    // read viewModel.confirmTitle.getValue()
                    viewModelConfirmTitleGetValue = viewModelConfirmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // Each listener object is created once per binding and reused, with only its model
                // replaced. With a null model this body is skipped and the four locals stay null,
                // so the writes below set null click listeners.
                if (viewModel != null) {
                    // read viewModel::onPendingClick
                    pendingClickListener = (((mPendingListener == null) ? (mPendingListener = new PendingClickListener()) : mPendingListener).setViewModel(viewModel));
                    // read viewModel::onConfirmClick
                    confirmClickListener = (((mConfirmListener == null) ? (mConfirmListener = new ConfirmClickListener()) : mConfirmListener).setViewModel(viewModel));
                    // read viewModel::onCanceledClick
                    canceledClickListener = (((mCanceledListener == null) ? (mCanceledListener = new CanceledClickListener()) : mCanceledListener).setViewModel(viewModel));
                    // read viewModel::onDoneClick
                    doneClickListener = (((mDoneListener == null) ? (mDoneListener = new DoneClickListener()) : mDoneListener).setViewModel(viewModel));
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.doneTitle
                    viewModelDoneTitle = viewModel.doneTitle;
                }
                updateRegistration(1, viewModelDoneTitle);

                if (viewModelDoneTitle != null) {
                    // read viewModel.doneTitle.getValue()
                    viewModelDoneTitleGetValue = viewModelDoneTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pendingTitle
                    viewModelPendingTitle = viewModel.pendingTitle;
                }
                updateRegistration(2, viewModelPendingTitle);

                if (viewModelPendingTitle != null) {
                    // read viewModel.pendingTitle.getValue()
                    viewModelPendingTitleGetValue = viewModelPendingTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canceledTitle
                    viewModelCanceledTitle = viewModel.canceledTitle;
                }
                updateRegistration(3, viewModelCanceledTitle);

                if (viewModelCanceledTitle != null) {
                    // read viewModel.canceledTitle.getValue()
                    viewModelCanceledTitleGetValue = viewModelCanceledTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedStatus
                    viewModelSelectedStatus = viewModel.selectedStatus;
                }
                updateRegistration(4, viewModelSelectedStatus);

                if (viewModelSelectedStatus != null) {
                    // read viewModel.selectedStatus.getValue()
                    viewModelSelectedStatusGetValue = viewModelSelectedStatus.getValue();
                }
                // equals is called on the literal, so a null tab type yields false instead of
                // throwing. For example, "2" checks only confirmTab, and any value other than
                // "1" to "4" leaves all four unchecked.
                tabTypeIsThree = "3".equals(viewModelSelectedStatusGetValue);
                tabTypeIsOne = "1".equals(viewModelSelectedStatusGetValue);
                tabTypeIsTwo = "2".equals(viewModelSelectedStatusGetValue);
                tabTypeIsFour = "4".equals(viewModelSelectedStatusGetValue);
            }
        }
        // Checked state is written only under mask 0x70, the same mask that computed the booleans,
        // so the false defaults are written only after the status was actually re-read.
        if ((dirtyFlags & 0x70L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.canceledTab, tabTypeIsThree);
            CompoundButtonBindingAdapter.setChecked(this.confirmTab, tabTypeIsTwo);
            CompoundButtonBindingAdapter.setChecked(this.doneTab, tabTypeIsFour);
            CompoundButtonBindingAdapter.setChecked(this.pendingTab, tabTypeIsOne);
        }
        // Listeners and the title bar's model change only when the model was replaced or
        // everything was invalidated (0x20 or 0x40).
        if ((dirtyFlags & 0x60L) != 0) {

            this.canceledTab.setOnClickListener(canceledClickListener);
            this.confirmTab.setOnClickListener(confirmClickListener);
            this.doneTab.setOnClickListener(doneClickListener);
            this.pendingTab.setOnClickListener(pendingClickListener);

            titlebarBinding.setViewModel(viewModel);
        }
        // Each title write uses the mask of its read block. For example, a change to canceledTitle
        // (0x8) updates only the canceled tab's text.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.canceledTab, viewModelCanceledTitleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.confirmTab, viewModelConfirmTitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.doneTab, viewModelDoneTitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.pendingTab, viewModelPendingTitleGetValue);
        }
        // Runs the include's pending bindings after this binding's own writes, whether or not any
        // of this binding's flags were set.
        executeBindingsOn(titlebarBinding);
    }

    public static class PendingClickListener implements View.OnClickListener {
        private ReserveStatusViewModel viewModel;

        /**
         * Stores the model and returns this listener, or null when the model is null, so the
         * caller can pass the result straight to setOnClickListener.
         */
        public PendingClickListener setViewModel(ReserveStatusViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model. executeBindings attaches this listener only
            // after giving it a non-null model.
            viewModel.onPendingClick(arg0);
        }
    }

    /**
     * Same pattern as PendingClickListener, forwarding to onConfirmClick.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        private ReserveStatusViewModel viewModel;

        public ConfirmClickListener setViewModel(ReserveStatusViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onConfirmClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onCanceledClick.
     */
    public static class CanceledClickListener implements View.OnClickListener {
        private ReserveStatusViewModel viewModel;

        public CanceledClickListener setViewModel(ReserveStatusViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onCanceledClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onDoneClick.
     */
    public static class DoneClickListener implements View.OnClickListener {
        private ReserveStatusViewModel viewModel;

        public DoneClickListener setViewModel(ReserveStatusViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onDoneClick(arg0);
        }
    }
    static {
        // The slot count of 8 matches the array size passed to mapBindings. The title bar include
        // belongs to the root at slot 0 and is placed at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"titlebar_normal"},
                new int[]{5},
                new int[]{R.layout.titlebar_normal});
        // Views found by resource id: the radio group goes to slot 6 and the fragment frame to
        // slot 7, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appointment_rg_tabs, 6);
        sViewsWithIds.put(R.id.fragment_recycler, 7);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmTitle
        flag 1 (0x2L): viewModel.doneTitle
        flag 2 (0x4L): viewModel.pendingTitle
        flag 3 (0x8L): viewModel.canceledTitle
        flag 4 (0x10L): viewModel.selectedStatus
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
