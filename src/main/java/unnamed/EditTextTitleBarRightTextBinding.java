/*
 * Binds an EditRemarkViewModel to an EditText and an included right-text title bar. The model's
 * remark observable fills the EditText, and an EditTextWatcher sends each edit back to the model's
 * onRemarkChanged. setViewModel and observed changes set dirty bits under a lock.
 * executeBindings() copies and clears them, then re-reads the remark, swaps the watcher and
 * re-sets the bar only as the bits require, and finally runs the bar's own pending bindings.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

/**
 * Dirty bits: 0x1 title bar (local field 0), 0x2 remark (local field 1), 0x4 view model (local
 * field 2), 0x8 full rebind from invalidateAll().
 */
public class EditTextTitleBarRightTextBinding extends BaseTitleBarRightTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slot 2 under the root takes the included titlebar_right_text. The constructor reads slot
        // 0 as the root LinearLayout and slot 1 as the EditText.
        INCLUDES.setIncludes(0
                , new String[] {"titlebar_right_text"}
                , new int[] {2}
                , new int[] {R.layout.titlebar_right_text});
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText editText;
    // listeners
    private EditTextWatcher mOldListener;

    public EditTextTitleBarRightTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private EditTextTitleBarRightTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 title bar, 1 remark observable, 2 view model. These match the
        // switch in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3
                , (TitlebarRightTextBinding) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        setRootTag(root);
        // Must come last, because invalidateAll() dereferences titleBar, which the super call has
        // already set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initial value. The first pass runs with 0x8 alone, and both
            // masks in executeBindings() include it.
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((EditRemarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EditRemarkViewModel ViewModel) {
        // Moves the watch on local field 2 to the new model and drops the previous one; a null
        // model only drops it.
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
                return onChangeTitleBar((TitlebarRightTextBinding) object, fieldId);
            case 1 :
                return onChangeText((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((EditRemarkViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(TitlebarRightTextBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(ObservableValue<String> Text, int fieldId) {
        // A remark change with fieldId 0 sets 0x2; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EditRemarkViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textText = null;
        EditRemarkViewModel viewModel = this.viewModel;
        ObservableValue<String> text = null;
        EditTextWatcher viewModelOnRemarkChanged = null;
        // Example: a remark change alone leaves 0x2. Since 0x2 & 0xe is nonzero, the text is
        // re-read and set, but 0x2 & 0xc = 0 leaves the watcher and the bar untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                // The watcher is fetched only on a model change or full rebind with a non-null
                // model. Otherwise it stays null, which matters only when 0xc is set.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel::onRemarkChanged
                    viewModelOnRemarkChanged = ((mOldListener == null) ? (mOldListener = new EditTextWatcher()) : mOldListener).setViewModel(viewModel);
                }
                if (viewModel != null) {
                    // read text
                    text = viewModel.remark;
                }
                // Re-points local field 1 at the current remark observable, so a replaced remark
                // object no longer marks this binding. A null model passes null and only
                // unregisters.
                updateRegistration(1, text);

                // With no model or no remark, textText stays null, and that null is what setText
                // receives.
                if (text != null) {
                    // read text.get()
                    textText = text.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBar.setViewModel(viewModel);
            // Replaces the after-text watcher that this adapter installed earlier. With a null
            // model the watcher is null, so edits are no longer forwarded.
            TextViewBindingAdapter.setTextWatcher(this.editText
                , (TextViewBindingAdapter.BeforeTextChanged) null
                , (TextViewBindingAdapter.OnTextChanged) null
                , viewModelOnRemarkChanged
                , (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.editText, textText);
        }
        // Applies the bar's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(this.titleBar);
    }
    // Listener Stub Implementations
    public static class EditTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private EditRemarkViewModel viewModel;
        /**
         * Reused through mOldListener. It returns null for a null model, so no watcher pointing at
         * a null model is handed out.
         */
        public EditTextWatcher setViewModel(EditRemarkViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.viewModel.onRemarkChanged(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
