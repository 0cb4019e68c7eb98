/*
 * Binds a text input, a confirm button and an included title bar to a RefundVerifyViewModel. The
 * input shows the observable reason, edits go to onReasonChanged and clicks go to onSubmitClick.
 * setViewModel and the observers registered through updateRegistration only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears those bits under the
 * lock, updates only the views the bits cover, and flushes the title bar last.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class EditButtonBinding extends EditButtonBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The layout has four bound slots, and the included title bar layout fills slot 3 as its
        // own binding object. No views are looked up by id alone, so sViewsWithIds stays null.
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {3}, new int[] {R.layout.titlebar_normal});
        sViewsWithIds = null;
    }
    @Nullable
    private final TitlebarNormalBinding titleBar;
    @NonNull
    private final LinearLayout mRootLayout;
    private EditTextWatcher mTextWatcher;
    private ButtonClickListener mClickListener;
    // bit set of the bindings that still have to be applied
    private long mDirtyFlags = -1L;

    public EditButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local observable fields: id 0 is the reason value and id 1 is the view
        // model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[2]
                , (EditText) bindings[1]
                );
        // Clearing the tags removes the markers used to find the views. invalidateAll then sets
        // the refresh-all bit, so the first pass binds everything.
        this.btnConfirm.setTag(null);
        this.etInput.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleBar = (TitlebarNormalBinding) bindings[3];

        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means refresh all. It lies inside both masks used in executeBindings,
                // 0x7 and 0x6, so every view is rebound; the title bar is invalidated as well.
                mDirtyFlags = 0x4L;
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
        // Only variable id 11 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (11 == variableId) {
            setViewModel((RefundVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RefundVerifyViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((RefundVerifyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableValue<String> ViewModelText, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RefundVerifyViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means bits set by a change that
            // arrives during this pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundVerifyViewModel viewModel = this.mViewModel;
        long textDirtyFlags = dirtyFlags & 0x7L;
        String viewModelTextGet;
        EditTextWatcher viewModelEditTextWatcherAfterTextCallback;
        ButtonClickListener viewModelOnSubmitClickListener;
        if (textDirtyFlags != 0) {
            ObservableValue<String> viewModelText = viewModel != null ? viewModel.reason : null;
            // Registering again on every text pass moves observation to the reason value of the
            // current view model, or drops it when that value is null.
            updateRegistration(0, viewModelText);
            viewModelTextGet = viewModelText != null ? viewModelText.getValue() : null;
            // Listeners are rebuilt only when the view model changed or everything is invalid.
            // Example: a reason edit alone gives flags 0x1, so the text is set again, but the
            // listener locals stay null and are never applied, because 0x6 is clear.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // One watcher and one click listener per binding are created on first use, then
                // pointed at the current view model through setValue.
                if (mTextWatcher == null) {
                    mTextWatcher = new EditTextWatcher();
                }
                viewModelEditTextWatcherAfterTextCallback = mTextWatcher.setValue(viewModel);
                if (mClickListener == null) {
                    mClickListener = new ButtonClickListener();
                }
                viewModelOnSubmitClickListener = mClickListener.setValue(viewModel);
            }
            else {
                viewModelEditTextWatcherAfterTextCallback = null;
                viewModelOnSubmitClickListener = null;
            }
        }
        else {
            viewModelTextGet = null;
            viewModelEditTextWatcherAfterTextCallback = null;
            viewModelOnSubmitClickListener = null;
        }
        // With a null view model both listeners are null here, so the button's click listener and
        // the input's after-text watcher are removed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(viewModel);
            this.btnConfirm.setOnClickListener(viewModelOnSubmitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelEditTextWatcherAfterTextCallback, (InverseBindingListener) null);
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.etInput, viewModelTextGet);
        }
        executeBindingsOn(this.titleBar);
    }
    // Listener Stub Implementations

    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private RefundVerifyViewModel value;
        public ButtonClickListener setValue(RefundVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
    public static class EditTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private RefundVerifyViewModel value;
        public EditTextWatcher setValue(RefundVerifyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.value.onReasonChanged(arg0);
        }
    }
}
