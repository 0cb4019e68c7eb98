/*
 * Binds a phone-and-code form to a BindPhoneViewModel through Android data binding. setViewModel
 * and the onFieldChange handlers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads the model's observable strings,
 * re-registers them and pushes text and listeners into the views. Listener wrappers are cached in
 * fields and repointed at the current model, and the included title bar gets the same model and is
 * rebound at the end of each pass. Apart from its initializer, mDirtyFlags is only touched under
 * the object's lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.selledex.doctor.R;

public class BindPhoneBinding extends BindPhoneBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TitlebarNormalBinding mTitlebarNormal;
    // listeners
    private PhoneTextWatcher mPhoneWatcher;
    /**
     * Each wrapper is created on first use in executeBindings and afterwards only repointed at the
     * current model.
     */
    private CodeTextWatcher mCodeWatcher;
    private SendCodeClickListener mSendCodeListener;
    private AreaClickListener mAreaListener;
    private BindClickListener mBindListener;
    /**
     * Dirty bits are 0x1 for areaCodeLabel, 0x2 for codeInput, 0x4 for the view model, 0x8 for
     * sendCodeText and 0x10 for a full invalidation. The value starts at -1, with all bits set,
     * until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{7}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindPhone_iv_phone_label, 8);
    }

    public BindPhoneBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views and the included binding in
        // slot order for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private BindPhoneBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // Four observable slots: 0 is areaCodeLabel, 1 is codeInput, 2 is the view model and 3 is
        // sendCodeText. The casts follow the indexes mapBindings produced; for example, slot 4 is
        // sendCodeButton, slot 6 is bindButton and slot 0 is the content layout.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the binding tags mapBindings used to locate these views, now that the views are
        // resolved.
        this.sendCodeButton.setTag(null);
        this.bindButton.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.areaLayout.setTag(null);
        this.areaCodeText.setTag(null);
        this.contentLayout.setTag(null);
        // The title bar must be assigned before invalidateAll below, because invalidateAll and
        // hasPendingBindings both call into it. setContainedBinding registers it as contained in
        // this binding.
        this.mTitlebarNormal = (TitlebarNormalBinding) bindings[7];
        setContainedBinding(this.mTitlebarNormal);
        setRootTag(root);
        // Schedules the first full pass, so every view receives the model's state, or nulls, once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone hits every mask in executeBindings (0x15, 0x14,
            // 0x16 and 0x1c), so a full pass needs no other bits.
            mDirtyFlags = 0x10L;
        }
        mTitlebarNormal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the included title bar also counts, since executeBindings runs it at
            // the end.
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
        // Only variable id 11 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows it was not
        // consumed.
        if (11 == variableId) {
            setViewModel((BindPhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BindPhoneViewModel viewModel) {
        // Slot 2 observes the model object itself. Registering the new value drops the listener on
        // the previous model when a different or null model arrives.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of every mask in executeBindings, so a new model refreshes all text and
            // listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot that fired. Unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAreaCodeLabel((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((BindPhoneViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAreaCodeLabel(ObservableValue<String> ViewModelAreaCodeLabel, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the bit; other property ids are ignored.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(ObservableValue<String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BindPhoneViewModel ViewModel, int fieldId) {
        // A whole-object notification on the model sets the same bit as a new model, so every
        // block reruns.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableValue<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when the model or an observable is missing, so views receive null text
        // and null listeners rather than stale ones.
        java.lang.String viewModelAreaCodeLabelGet = null;
        android.view.View.OnClickListener viewModelOnSendCodeClickViewModel = null;
        java.lang.String viewModelCodeGet = null;
        android.view.View.OnClickListener viewModelOnAreaClickViewModel = null;
        BindPhoneViewModel viewModel = this.viewModel;
        java.lang.String viewModelSendCodeTextGet = null;
        android.view.View.OnClickListener viewModelOnBindClickViewModel = null;
        TextViewBindingAdapter.AfterTextChanged viewModelCodeTextWatcher = null;
        ObservableValue<java.lang.String> viewModelAreaCodeLabel = null;
        ObservableValue<java.lang.String> viewModelCode = null;
        TextViewBindingAdapter.AfterTextChanged viewModelPhoneTextWatcher = null;
        ObservableValue<java.lang.String> viewModelSendCodeText = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 = 0x10 | 0x4 | 0x1: this reruns on a full invalidation, a new model or an
            // areaCodeLabel change.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaCodeLabel
                        viewModelAreaCodeLabel = viewModel.areaCodeLabel;
                    }
                    // Registered even when null, so that after a model swap the old observable no
                    // longer reports into slot 0.
                    updateRegistration(0, viewModelAreaCodeLabel);


                    if (viewModelAreaCodeLabel != null) {
                        // read viewModel.areaCodeLabel.get()
                        viewModelAreaCodeLabelGet = viewModelAreaCodeLabel.getValue();
                    }
            }
            // 0x14 = 0x10 | 0x4. Listeners depend only on the model, so a pure observable change
            // such as flags 0x2 skips this block.
            if ((dirtyFlags & 0x14L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onSendCodeClick
                        viewModelOnSendCodeClickViewModel = (((mSendCodeListener == null) ? (mSendCodeListener = new SendCodeClickListener()) : mSendCodeListener).setValue(viewModel));
                        // read viewModel::onAreaClick
                        viewModelOnAreaClickViewModel = (((mAreaListener == null) ? (mAreaListener = new AreaClickListener()) : mAreaListener).setValue(viewModel));
                        // read viewModel::onPhoneChanged
                        viewModelPhoneTextWatcher = (((mPhoneWatcher == null) ? (mPhoneWatcher = new PhoneTextWatcher()) : mPhoneWatcher).setValue(viewModel));
                        // read viewModel::onCodeChanged
                        viewModelCodeTextWatcher = (((mCodeWatcher == null) ? (mCodeWatcher = new CodeTextWatcher()) : mCodeWatcher).setValue(viewModel));
                        // read viewModel::onBindClick
                        viewModelOnBindClickViewModel = (((mBindListener == null) ? (mBindListener = new BindClickListener()) : mBindListener).setValue(viewModel));
                    }
            }
            // 0x16 = 0x10 | 0x4 | 0x2. Example: if only codeInput changed, flags are 0x2, and 0x2
            // & 0x16 is nonzero while 0x2 & 0x15, 0x14 and 0x1c are zero, so only codeEdit's text
            // is refreshed.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeInput
                        viewModelCode = viewModel.codeInput;
                    }
                    updateRegistration(1, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.codeInput.get()
                        viewModelCodeGet = viewModelCode.getValue();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4 selects the sendCodeText read.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    updateRegistration(3, viewModelSendCodeText);


                    if (viewModelSendCodeText != null) {
                        // read viewModel.sendCodeText.get()
                        viewModelSendCodeTextGet = viewModelSendCodeText.getValue();
                    }
            }
        }
        // Watchers are attached before any text is set further down, so text pushed into codeEdit
        // reaches onCodeChanged whenever it changes the field's content.
        if ((dirtyFlags & 0x14L) != 0) {

                        this.sendCodeButton.setOnClickListener(viewModelOnSendCodeClickViewModel);
                        this.bindButton.setOnClickListener(viewModelOnBindClickViewModel);
                        // setTextWatcher replaces the watcher it installed earlier on the same
                        // view; a null watcher just removes it.
                        TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null
                            , (TextViewBindingAdapter.OnTextChanged)null
                            , (TextViewBindingAdapter.AfterTextChanged) viewModelPhoneTextWatcher, (InverseBindingListener)null);
                        TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null
                            , (TextViewBindingAdapter.OnTextChanged)null
                            , (TextViewBindingAdapter.AfterTextChanged) viewModelCodeTextWatcher, (InverseBindingListener)null);
                        this.areaLayout.setOnClickListener(viewModelOnAreaClickViewModel);
                        // The title bar is handed the same model; its own views update when
                        // executeBindingsOn runs at the end.
                        this.mTitlebarNormal.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                        TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {


                        TextViewBindingAdapter.setText(this.codeEdit, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {


                        // The title text shows the area code label and uses the same mask as its
                        // read.
                        TextViewBindingAdapter.setText(this.areaCodeText, viewModelAreaCodeLabelGet);
        }
        // Lets the included title bar run any bindings it has pending, after this binding's own
        // updates.
        executeBindingsOn(this.mTitlebarNormal);
    }

    /**
     * Adapts View.OnClickListener to the model's onBindClick. setValue returns null for a null
     * model, so a view then gets no listener instead of one with nothing to call.
     */
    public static class BindClickListener implements android.view.View.OnClickListener{
        private BindPhoneViewModel value;
        public BindClickListener setValue(BindPhoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onBindClick(view);
        }
    }
    /**
     * Forwards each afterTextChanged on phoneEdit to the model's onPhoneChanged. It uses the same
     * null-returning setValue rule.
     */
    public static class PhoneTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private BindPhoneViewModel value;
        public PhoneTextWatcher setValue(BindPhoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
                this.value.onPhoneChanged(editable);
        }
    }
    /**
     * Forwards afterTextChanged on codeEdit to the model's onCodeChanged.
     */
    public static class CodeTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private BindPhoneViewModel value;
        public CodeTextWatcher setValue(BindPhoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
                this.value.onCodeChanged(editable);
        }
    }
    /**
     * Forwards sendCodeButton clicks to the model's onSendCodeClick.
     */
    public static class SendCodeClickListener implements android.view.View.OnClickListener{
        private BindPhoneViewModel value;
        public SendCodeClickListener setValue(BindPhoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onSendCodeClick(view);
        }
    }
    /**
     * Forwards clicks on the area row to the model's onAreaClick.
     */
    public static class AreaClickListener implements android.view.View.OnClickListener{
        private BindPhoneViewModel value;
        public AreaClickListener setValue(BindPhoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
                this.value.onAreaClick(view);
        }
    }
}
