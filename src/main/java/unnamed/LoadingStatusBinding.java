/*
 * Data binding for the loading overlay that reads three observables from a StatefulViewModel, the
 * empty hint, the failure hint and the load state, plus its retry click handler. Each observable
 * sits in a registration slot (0, 1, 2), and a change there sets one dirty bit; setViewModel sets
 * 0x8 and invalidateAll sets 0x10. executeBindings then refreshes only the views whose mask meets
 * the dirty bits, so a changed failure hint, for example, touches only failureText.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding of layout_loading_status. The StatefulViewModel's load state picks what shows: the progress
 * bar while loading (0), the empty hint when the list came back empty (2) and the failure hint, which
 * retries on click, when loading failed (3). Otherwise (-1 idle, 1 loaded) the whole layout is gone.
 */
public class LoadingStatusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView failureText;
    // variables
    @Nullable
    private StatefulViewModel mViewModel;
    // listeners
    private OnRetryListenerImpl mOnRetryListenerImpl;

    public LoadingStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three registration slots, one for each observable the view model exposes; see
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingView = (ProgressBar) bindings[1];
        this.loadingView.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.failureText = (TextView) bindings[3];
        this.failureText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit: every mask in executeBindings includes it, so all
                // views are rebuilt.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted, the same id that setViewModel announces through
        // notifyPropertyChanged; any other id is reported as not set.
        if (11 == variableId) {
            setViewModel((StatefulViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable StatefulViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every mask, so a new view model re-reads all three observables and
            // rebinds the retry listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public StatefulViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyHint((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeFailureHint((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeLoadState((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyHint(ObservableValue<String> emptyHint, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the hint dirty; returning true
        // makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFailureHint(ObservableValue<String> failureHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(android.databinding.ObservableInt loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatefulViewModel viewModel = mViewModel;
        ObservableValue<String> viewModelEmptyHint = null;
        java.lang.String viewModelEmptyHintValue = null;
        ObservableValue<String> viewModelFailureHint = null;
        java.lang.String viewModelFailureHintValue = null;
        android.databinding.ObservableInt viewModelLoadState = null;
        int viewModelLoadStateValue = 0;
        OnRetryListenerImpl viewModelRetryListener = null;

        // 0x19 is 0x10 | 0x8 | 0x1: a full refresh, a new view model or a changed empty hint.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEmptyHint
                    viewModelEmptyHint = viewModel.getEmptyHint();
                }
                // Re-points slot 0 at whichever hint object the view model now returns, so a
                // replaced observable is watched and the old one no longer is; passing null just
                // drops the watch.
                updateRegistration(0, viewModelEmptyHint);

                if (viewModelEmptyHint != null) {
                    // read viewModel.getEmptyHint.getValue()
                    viewModelEmptyHintValue = viewModelEmptyHint.getValue();
                }
        }

        // 0x1a swaps in bit 0x2, the failure hint.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFailureHint
                    viewModelFailureHint = viewModel.getFailureHint();
                }
                updateRegistration(1, viewModelFailureHint);

                if (viewModelFailureHint != null) {
                    // read viewModel.getFailureHint.getValue()
                    viewModelFailureHintValue = viewModelFailureHint.getValue();
                }
        }

        // 0x1c swaps in bit 0x4, the load state.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadState
                    viewModelLoadState = viewModel.getLoadState();
                }
                updateRegistration(2, viewModelLoadState);

                // With no view model or no load state the value stays 0, so the overlay and its
                // progress bar show.
                if (viewModelLoadState != null) {
                    // read viewModel.getLoadState.getValue()
                    viewModelLoadStateValue = viewModelLoadState.get();
                }
        }
        // 0x18 has no observable bit, since the retry handler is read once per view model.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onRetryClick
                    viewModelRetryListener = ((mOnRetryListenerImpl == null) ? (mOnRetryListenerImpl = new OnRetryListenerImpl()) : mOnRetryListenerImpl).setValue(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyHintValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.failureText, viewModelFailureHintValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Worked case: state 3 makes the root and failureText visible and hides the other two;
            // state 1 hides the root, so nothing in the overlay shows.
            this.mboundView0.setVisibility((viewModelLoadStateValue == 0 || viewModelLoadStateValue == 2 || viewModelLoadStateValue == 3) ? View.VISIBLE : View.GONE);
            this.loadingView.setVisibility((viewModelLoadStateValue == 0) ? View.VISIBLE : View.GONE);
            this.emptyText.setVisibility((viewModelLoadStateValue == 2) ? View.VISIBLE : View.GONE);
            this.failureText.setVisibility((viewModelLoadStateValue == 3) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // When the view model is null the listener is null too, so the failure text stops
            // responding to clicks.
            this.failureText.setOnClickListener(viewModelRetryListener);
        }
    }
    // Listener Stub Implementations
    public static class OnRetryListenerImpl implements android.view.View.OnClickListener {
        /**
         * One instance is cached in mOnRetryListenerImpl, and only its target is swapped on each
         * change of view model.
         */
        private StatefulViewModel value;
        public OnRetryListenerImpl setValue(StatefulViewModel value) {
            this.value = value;
            // Returns null for a null target, so the caller installs no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's retry handler.
            this.value.onRetryClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
