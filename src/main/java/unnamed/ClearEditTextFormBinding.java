/*
 * Binds a password-change form to a ModifyPasswordViewModel with Android data binding.
 * setViewModel and the onFieldChange handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits, reads codeFilled and sendCodeText from the model
 * and re-registers them. It then updates the confirm button's enabled state, the send-code label
 * and the fields' watchers and listeners. Listener wrappers are cached and repointed at the
 * current model, and the included title bar gets the same model and runs its own bindings at the
 * end of each pass. Apart from its initializer, mDirtyFlags is only touched under the object's
 * lock.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.R;

public class ClearEditTextFormBinding extends ClearEditTextFormBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TitlebarNormalBinding mTitlebarNormal;
    /**
     * The root LinearLayout from slot 0. It is held here because the base class has no field for
     * it, and its tag is cleared in the constructor like the others.
     */
    @NonNull
    private final LinearLayout mRoot;
    // listeners
    private PasswordTextWatcher mPasswordWatcher;
    /**
     * Each wrapper is created on first use in executeBindings and later only repointed at the
     * current model.
     */
    private CodeTextWatcher mCodeWatcher;
    private ConfirmTextWatcher mConfirmWatcher;
    private SendCodeClickListener mSendCodeListener;
    private ConfirmClickListener mConfirmListener;
    private FocusChangeListener mFocusListener;
    /**
     * Dirty bits are 0x1 for codeFilled, 0x2 for the view model, 0x4 for sendCodeText and 0x8 for
     * a full invalidation. The value starts at -1, with everything dirty, until invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{6}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = null;
    }

    public ClearEditTextFormBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // mapBindings resolves the seven slots in order for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private ClearEditTextFormBinding(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Three observable slots: 0 is codeFilled, 1 is the view model and 2 is sendCodeText. View
        // indexes follow mapBindings: 5 is confirmButton, 3 is sendCodeButton, and 1, 2 and 4 are
        // the password, confirm and code fields.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[3]
                , (com.selledex.doctor.ui.views.ClearEditText) bindings[1]
                , (com.selledex.doctor.ui.views.ClearEditText) bindings[2]
                , (com.selledex.doctor.ui.views.ClearEditText) bindings[4]
        );
        // Must be set before invalidateAll below, which also invalidates the title bar.
        this.mTitlebarNormal = (TitlebarNormalBinding) bindings[6];
        setContainedBinding(this.mTitlebarNormal);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags used to find these views, now that they are resolved.
        this.mRoot.setTag(null);
        this.confirmButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.passwordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.codeEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone hits every mask in executeBindings (0xa, 0xb and 0xe), so it forces a full
            // pass without other bits.
            mDirtyFlags = 0x8L;
        }
        mTitlebarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the included title bar also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTitlebarNormal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 11 is the only one accepted, the same id setViewModel notifies. Any other id
        // returns false.
        if (11 == variableId) {
            setViewModel((ModifyPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ModifyPasswordViewModel viewModel) {
        // Slot 1 observes the model itself. Registering a different or null value drops the old
        // model's listener.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in all three masks, so a new model refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the updateRegistration slots. An unknown slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodeFilled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((ModifyPasswordViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelSendCodeText((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCodeFilled(android.databinding.ObservableBoolean ViewModelCodeFilled, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the bit. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ModifyPasswordViewModel ViewModel, int fieldId) {
        // A whole-model notification reuses bit 0x2, so every block reruns just as for a new
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(ObservableValue<String> ViewModelSendCodeText, int fieldId) {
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
            // Take and clear the bits under the lock; changes made during the pass set fresh bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendCodeTextGet = null;
        // Stays false when the model or codeFilled is null, which leaves confirmButton disabled.
        boolean viewModelConfirmEnabledGet = false;
        android.view.View.OnClickListener viewModelOnSendCodeClickViewModel = null;
        android.view.View.OnClickListener viewModelOnConfirmClickViewModel = null;
        TextViewBindingAdapter.AfterTextChanged viewModelCodeTextWatcher = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangedViewModel = null;
        TextViewBindingAdapter.AfterTextChanged viewModelPasswordTextWatcher = null;
        TextViewBindingAdapter.AfterTextChanged viewModelConfirmTextWatcher = null;
        ObservableValue<java.lang.String> viewModelSendCodeText = null;
        ObservableBoolean viewModelCodeFilled = null;
        ModifyPasswordViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0xfL) != 0) {


            // Listeners depend only on the view model: 0x2 | 0x8 = 0xa. The objects are reused,
            // and a null model yields null listeners. Class names differ from their callbacks:
            // CodeTextWatcher calls onCodeChanged, ConfirmTextWatcher calls onConfirmChanged and
            // SendCodeClickListener calls onSendCodeClick.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onCodeChanged
                        viewModelCodeTextWatcher = (((mCodeWatcher == null) ? (mCodeWatcher = new CodeTextWatcher()) : mCodeWatcher).setValue(viewModel));
                        // read viewModel::onSendCodeClick
                        viewModelOnSendCodeClickViewModel = (((mSendCodeListener == null) ? (mSendCodeListener = new SendCodeClickListener()) : mSendCodeListener).setValue(viewModel));
                        // read viewModel::onPasswordChanged
                        viewModelPasswordTextWatcher = (((mPasswordWatcher == null) ? (mPasswordWatcher = new PasswordTextWatcher()) : mPasswordWatcher).setValue(viewModel));
                        // read viewModel::onConfirmChanged
                        viewModelConfirmTextWatcher = (((mConfirmWatcher == null) ? (mConfirmWatcher = new ConfirmTextWatcher()) : mConfirmWatcher).setValue(viewModel));
                        // read viewModel::onSaveClick
                        viewModelOnConfirmClickViewModel = (((mConfirmListener == null) ? (mConfirmListener = new ConfirmClickListener()) : mConfirmListener).setValue(viewModel));
                        // read viewModel::onFocusChanged
                        viewModelOnFocusChangedViewModel = (((mFocusListener == null) ? (mFocusListener = new FocusChangeListener()) : mFocusListener).setValue(viewModel));
                    }
            }
            // 0xb = 0x8 | 0x2 | 0x1. Example: if codeFilled flips, flags become 0x1, and 0x1 & 0xb
            // is nonzero while 0x1 & 0xa and 0x1 & 0xe are zero, so only confirmButton's enabled
            // state is updated.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeFilled
                        viewModelCodeFilled = viewModel.codeFilled;
                    }
                    // Registered even when null, so that after a model swap the old observable
                    // stops reporting into slot 0.
                    updateRegistration(0, viewModelCodeFilled);


                    if (viewModelCodeFilled != null) {
                        // read viewModel.codeFilled.get()
                        viewModelConfirmEnabledGet = viewModelCodeFilled.get();
                    }
            }
            // 0xe = 0x8 | 0x4 | 0x2 selects the sendCodeText read.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    // A null value unregisters slot 2, just as for codeFilled.
                    updateRegistration(2, viewModelSendCodeText);


                    if (viewModelSendCodeText != null) {
                        // read viewModel.sendCodeText.get()
                        viewModelSendCodeTextGet = viewModelSendCodeText.getValue();
                    }
            }
        }

        // View-to-callback pairing: passwordEdit goes to onPasswordChanged, confirmPasswordEdit to
        // onConfirmChanged, codeEdit to onCodeChanged plus focus changes, confirmButton to
        // onSaveClick and sendCodeButton to onSendCodeClick.
        if ((dirtyFlags & 0xaL) != 0) {

                    // The title bar receives the model only when the model changed or a full pass
                    // runs, not on observable changes alone.
                    this.mTitlebarNormal.setViewModel(viewModel);
                    // setTextWatcher replaces the watcher it installed earlier on the same field;
                    // passing null removes it.
                    TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null
                        , (TextViewBindingAdapter.OnTextChanged)null
                        , (TextViewBindingAdapter.AfterTextChanged) viewModelPasswordTextWatcher, (InverseBindingListener)null);
                    TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null
                        , (TextViewBindingAdapter.OnTextChanged)null
                        , (TextViewBindingAdapter.AfterTextChanged) viewModelConfirmTextWatcher, (InverseBindingListener)null);
                    // With a null model, both the focus listener and the watcher on codeEdit are
                    // set to null, detaching them.
                    this.codeEdit.setOnFocusChangeListener(viewModelOnFocusChangedViewModel);
                    TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null
                        , (TextViewBindingAdapter.OnTextChanged)null
                        , (TextViewBindingAdapter.AfterTextChanged) viewModelCodeTextWatcher, (InverseBindingListener)null);
                    this.confirmButton.setOnClickListener(viewModelOnConfirmClickViewModel);
                    this.sendCodeButton.setOnClickListener(viewModelOnSendCodeClickViewModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                    // Runs on codeFilled changes as well as on model changes, unlike the listener
                    // block above.
                    this.confirmButton.setEnabled(viewModelConfirmEnabledGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {


                    // sendCodeButton's label comes from text, which is read under mask 0xe.
                    TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCodeTextGet);
        }
        // Lets the included title bar run any bindings it has pending, after this pass.
        executeBindingsOn(this.mTitlebarNormal);
    }

    /**
     * setValue stores the model and returns null for a null one, so a view then gets no listener
     * instead of one with nothing to call.
     */
    public static class SendCodeClickListener implements android.view.View.OnClickListener{
        private ModifyPasswordViewModel value;
        public SendCodeClickListener setValue(ModifyPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onSendCodeClick(view);
        }
    }
    /**
     * Forwards afterTextChanged on passwordEdit to the model's onPasswordChanged.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private ModifyPasswordViewModel value;
        public PasswordTextWatcher setValue(ModifyPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
                this.value.onPasswordChanged(editable);
        }
    }
    /**
     * Forwards afterTextChanged on confirmPasswordEdit to the model's onConfirmChanged.
     */
    public static class ConfirmTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private ModifyPasswordViewModel value;
        public ConfirmTextWatcher setValue(ModifyPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
                this.value.onConfirmChanged(editable);
        }
    }
    /**
     * Forwards afterTextChanged on codeEdit to the model's onCodeChanged.
     */
    public static class CodeTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private ModifyPasswordViewModel value;
        public CodeTextWatcher setValue(ModifyPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
                this.value.onCodeChanged(editable);
        }
    }
    /**
     * Forwards confirmButton clicks to the model's onSaveClick.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private ModifyPasswordViewModel value;
        public ConfirmClickListener setValue(ModifyPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onSaveClick(view);
        }
    }
    /**
     * Passes both the view and its new focus state to the model's onFocusChanged.
     */
    public static class FocusChangeListener implements android.view.View.OnFocusChangeListener{
        private ModifyPasswordViewModel value;
        public FocusChangeListener setValue(ModifyPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
                this.value.onFocusChanged(view, hasFocus);
        }
    }
}
