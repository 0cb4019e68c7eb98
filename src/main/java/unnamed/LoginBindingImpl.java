/*
 * Connects the inflated login layout to a LoginViewModel. The constructor maps the layout's views
 * into the base fields, observable model values report changes through onFieldChange, and
 * executeBindings copies the changed values and the click or text listeners into the views. Each
 * observed source owns one bit of mDirtyFlags: 0x1 prefix, 0x2 code-login mode, 0x4 title bar, 0x8
 * account, 0x10 login enabled, 0x20 counting, 0x40 model, 0x80 code button text and 0x100 full
 * refresh. The bits are set under the object lock and taken all at once when bindings run, and
 * each section of executeBindings tests a mask of them.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.ClearEditText;

@SuppressWarnings("unchecked")
public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 17 bound slots, which is the length of the array mapBindings returns.
        // Slot 0, the root, includes the title bar layout, whose binding lands in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {14}, new int[] {R.layout.titlebar_normal});
        // The two views that are located by id are placed in slots 15 and 16, and they become
        // phoneLayout and clearImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_rl_phone_number, 15);
        sViewsWithIds.put(R.id.login_iv_phone_label, 16);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    private UserAgreementClickListenerImpl mViewModelUserAgreementClickAndroidViewViewOnClickListener;
    /**
     * Each listener stub is created on first use and kept in one of these fields. Later passes
     * only repoint it at the current model through setValue, so no new listener object is made per
     * rebind.
     */
    private LegalNoticeClickListenerImpl mViewModelLegalNoticeClickAndroidViewViewOnClickListener;
    private ToggleLoginModeClickListenerImpl mViewModelToggleLoginModeAndroidViewViewOnClickListener;
    private PrefixClickListenerImpl mViewModelPrefixClickAndroidViewViewOnClickListener;
    private VcodeTextWatcherImpl mViewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener;
    private RequestCodeClickListenerImpl mViewModelRequestCodeClickAndroidViewViewOnClickListener;
    private AccountTextWatcherImpl mViewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener;
    private PasswordTextWatcherImpl mViewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener;
    private LoginClickListenerImpl mViewModelOnLoginClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and returns the 17-slot array that the private
     * constructor below consumes.
     */
    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of observed local fields, matching ids 0 to 7 in
        // updateRegistration and onFieldChange. Each slot is cast to the type the base constructor
        // expects: for example, slot 5 becomes sendCodeButton, slot 3 phoneEditText and slot 14
        // the title bar binding. These indices must stay in step with the slots mapBindings
        // assigns.
        super(bindingComponent, root, 8
            , (Button) bindings[5]
            , (Button) bindings[9]
            , (ClearEditText) bindings[7]
            , (ClearEditText) bindings[3]
            , (ClearEditText) bindings[6]
            , (ImageView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[4]
            , (TitlebarNormalBinding) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (View) bindings[8]
            );
        // Views found by binding tag have that tag cleared once they are mapped. phoneLayout,
        // clearImage and the title bar binding are located otherwise and are left alone.
        this.sendCodeButton.setTag(null);
        this.loginButton.setTag(null);
        this.passwordEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.vcodeEditText.setTag(null);
        this.legalNoticeText.setTag(null);
        this.prefixText.setTag(null);
        this.agreementLayout.setTag(null);
        this.loginModeLayout.setTag(null);
        this.vcodeLayout.setTag(null);
        this.loginModeText.setTag(null);
        this.phoneLabelText.setTag(null);
        this.passwordDivider.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full pass, so every view is filled from the model, or from null and false defaults while
        // no model is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces a complete refresh of this binding and of the included title bar.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x100 lies inside every mask
                // executeBindings tests except the title bar bit. Example: 0x141 & 0x100 = 0x100,
                // so the phone label is reread; through 0x168 the counting section runs, which can
                // reach the account read as well.
                mDirtyFlags = 0x100L;
        }
        // The included title bar keeps its own dirty state, so it is invalidated separately before
        // the rebind is requested.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any set bit, including a pending full refresh, means work remains. Otherwise the
                // answer depends only on the title bar.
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
        // 11 is the variable id this layout uses for its model. Any other id returns false and
        // leaves the state unchanged.
        if (11 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Slot 6 watches the model object itself, so a later whole-model change reaches
        // onChangeViewModel and sets the same 0x40 bit as this call does.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 belongs to every recompute mask (0x140, 0x141, 0x142, 0x150, 0x168, 0x1c0), so
            // switching models refreshes all views and listeners.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 11 changed, then schedules executeBindings
        // for the new model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Each case casts to the
        // type registered in that slot and maps it to one dirty bit. Returning true asks the
        // framework to rebind; false leaves the change ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneLabel((ObservableValue<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCodeLogin((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitleBar((TitlebarNormalBinding) object, fieldId);
            case 3 :
                return onChangeViewModelAccount((ObservableValue<String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoginEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsCounting((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelButtonText((ObservableValue<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLabel(ObservableValue<String> ViewModelPhoneLabel, int fieldId) {
        // Only fieldId 0, a change reported for the observable as a whole, sets the bit. Any other
        // property id returns false and triggers no rebind; the handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCodeLogin(ObservableBoolean ViewModelIsCodeLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The 0x4 bit is outside every mask in executeBindings, so a title bar change leads only to
     * the executeBindingsOn call at the end of the pass.
     */
    private boolean onChangeTitleBar(TitlebarNormalBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(ObservableValue<String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginEnabled(ObservableBoolean ViewModelLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCounting(ObservableBoolean ViewModelIsCounting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableValue<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A change reported while the views are
        // being updated therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. Every derived value below defaults to null, false
        // or 0 when the model or one of its observables is null.
        LoginViewModel viewModel = this.viewModel;
        View.OnClickListener viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelLegalNoticeClickAndroidViewViewOnClickListener = null;
        TextViewBindingAdapter.AfterTextChanged viewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = null;
        TextViewBindingAdapter.AfterTextChanged viewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = null;
        TextViewBindingAdapter.AfterTextChanged viewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = null;
        View.OnClickListener viewModelOnRequestCodeClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelPrefixClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnUserAgreementClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelToggleLoginModeAndroidViewViewOnClickListener = null;
        ObservableValue<String> viewModelPhoneLabel = null;
        String viewModelPhoneLabelGet = null;
        ObservableBoolean viewModelIsCodeLogin = null;
        boolean viewModelIsCodeLoginGet = false;
        String viewModelModeStringJavaLangObjectNonNull = null;
        int viewModelIsCodeLoginViewGONEViewVISIBLE = 0;
        int viewModelIsCodeLoginViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelLoginEnabled = null;
        boolean viewModelLoginEnabledGet = false;
        ObservableBoolean viewModelIsCounting = null;
        boolean viewModelIsCountingGet = false;
        boolean notCounting = false;
        ObservableValue<String> viewModelButtonText = null;
        String viewModelButtonTextGetValue = null;
        ObservableValue<String> viewModelAccount = null;
        String viewModelAccountGetValue = null;
        boolean sendCodeButtonEnabled = false;

        // 0x1fb covers every source bit except the title bar's 0x4. If none of them is set, all
        // reads and view updates are skipped and only the title bar is executed.
        if ((dirtyFlags & 0x1fbL) != 0) {


            // Prefix section, driven by the full refresh, a model change or a phonePrefix change
            // (0x141).
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phonePrefix
                        viewModelPhoneLabel = viewModel.phonePrefix;
                    }
                    // Registering again on each recompute moves slot 0's watch to whichever
                    // phonePrefix observable the current model holds.
                    updateRegistration(0, viewModelPhoneLabel);


                    if (viewModelPhoneLabel != null) {
                        // read ViewModel.phonePrefix.get()
                        viewModelPhoneLabelGet = viewModelPhoneLabel.getValue();
                    }
            }
            // Mode section: isCodeLogin is read once, and both visibilities and the mode label are
            // derived from that one boolean, so the password field and the code layout are never
            // shown together.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isCodeLogin
                        viewModelIsCodeLogin = viewModel.isCodeLogin;
                    }
                    updateRegistration(1, viewModelIsCodeLogin);


                    if (viewModelIsCodeLogin != null) {
                        // read ViewModel.isCodeLogin.get()
                        viewModelIsCodeLoginGet = viewModelIsCodeLogin.get();
                    }
                // The high bits record which side of isCodeLogin was taken: 0x400, 0x1000 and
                // 0x4000 when it is true, and 0x200, 0x800 and 0x2000 when it is false.
                if((dirtyFlags & 0x142L) != 0) {
                    if(viewModelIsCodeLoginGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewModel.isCodeLogin.get() ? View.GONE : View.VISIBLE
                    viewModelIsCodeLoginViewGONEViewVISIBLE = ((viewModelIsCodeLoginGet) ? (View.GONE) : (View.VISIBLE));
                    // read ViewModel.isCodeLogin.get() ? View.VISIBLE : View.GONE
                    viewModelIsCodeLoginViewVISIBLEViewGONE = ((viewModelIsCodeLoginGet) ? (View.VISIBLE) : (View.GONE));
                    // read loginModeText.getResources().getString(ViewModel.isCodeLogin.get() ? R.string.login_with_password : R.string.login_with_vcode)
                    viewModelModeStringJavaLangObjectNonNull = loginModeText.getResources().getString(((viewModelIsCodeLoginGet) ? (R.string.login_with_password) : (R.string.login_with_vcode)));

            }
            // This section needs a non-null model. Without one, every listener local stays null,
            // so the setters further down detach the views' listeners and text callbacks. The
            // label text is read from loginModeText's own resources, above, in the mode section.
            if ((dirtyFlags & 0x140L) != 0 && viewModel != null) {

                    // read ViewModel::onAuthCodeChanged
                    viewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = (((mViewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener == null) ? (mViewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = new VcodeTextWatcherImpl()) : mViewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener).setValue(viewModel));
                    // read ViewModel::onRequestCodeClick
                    viewModelOnRequestCodeClickAndroidViewViewOnClickListener = (((mViewModelRequestCodeClickAndroidViewViewOnClickListener == null) ? (mViewModelRequestCodeClickAndroidViewViewOnClickListener = new RequestCodeClickListenerImpl()) : mViewModelRequestCodeClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read ViewModel::onToggleLoginMode
                    viewModelToggleLoginModeAndroidViewViewOnClickListener = (((mViewModelToggleLoginModeAndroidViewViewOnClickListener == null) ? (mViewModelToggleLoginModeAndroidViewViewOnClickListener = new ToggleLoginModeClickListenerImpl()) : mViewModelToggleLoginModeAndroidViewViewOnClickListener).setValue(viewModel));
                    // read ViewModel::onPrefixClick
                    viewModelPrefixClickAndroidViewViewOnClickListener = (((mViewModelPrefixClickAndroidViewViewOnClickListener == null) ? (mViewModelPrefixClickAndroidViewViewOnClickListener = new PrefixClickListenerImpl()) : mViewModelPrefixClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read ViewModel::onAccountChanged
                    viewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = (((mViewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener == null) ? (mViewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = new AccountTextWatcherImpl()) : mViewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener).setValue(viewModel));
                    // read ViewModel::onPasswordChanged
                    viewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = (((mViewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener == null) ? (mViewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener = new PasswordTextWatcherImpl()) : mViewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener).setValue(viewModel));
                    // read ViewModel::onLoginClick
                    viewModelOnLoginClickAndroidViewViewOnClickListener = (((mViewModelOnLoginClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLoginClickAndroidViewViewOnClickListener = new LoginClickListenerImpl()) : mViewModelOnLoginClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read ViewModel::onUserAgreementClick
                    viewModelOnUserAgreementClickAndroidViewViewOnClickListener = (((mViewModelUserAgreementClickAndroidViewViewOnClickListener == null) ? (mViewModelUserAgreementClickAndroidViewViewOnClickListener = new UserAgreementClickListenerImpl()) : mViewModelUserAgreementClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read ViewModel::onLegalNoticeClick
                    viewModelLegalNoticeClickAndroidViewViewOnClickListener = (((mViewModelLegalNoticeClickAndroidViewViewOnClickListener == null) ? (mViewModelLegalNoticeClickAndroidViewViewOnClickListener = new LegalNoticeClickListenerImpl()) : mViewModelLegalNoticeClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // Login button enablement copies loginEnabled directly. A missing model or field gives
            // false, which disables the button.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loginEnabled
                        viewModelLoginEnabled = viewModel.loginEnabled;
                    }
                    updateRegistration(4, viewModelLoginEnabled);


                    if (viewModelLoginEnabled != null) {
                        // read ViewModel.loginEnabled.get()
                        viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                    }
            }
            // This section also fires on an account change, because the send-code button depends
            // on both values. Example: an account change gives 0x8 & 0x168 = 0x8, so isCounting is
            // reread too.
            if ((dirtyFlags & 0x168L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isCounting
                        viewModelIsCounting = viewModel.isCounting;
                    }
                    updateRegistration(5, viewModelIsCounting);


                    if (viewModelIsCounting != null) {
                        // read ViewModel.isCounting.get()
                        viewModelIsCountingGet = viewModelIsCounting.get();
                    }


                    // read !ViewModel.isCounting.get()
                    notCounting = !viewModelIsCountingGet;
                // 0x10000 marks the not-counting case, and only then is the account read below.
                // While counting, 0x8000 is set instead and the account read is skipped.
                if((dirtyFlags & 0x168L) != 0) {
                    if(notCounting) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // The button text is reread when the model or codeButtonText changes. A null model
            // leaves the text null.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.codeButtonText
                        viewModelButtonText = viewModel.codeButtonText;
                    }
                    updateRegistration(7, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read ViewModel.codeButtonText.get()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
        }
        // This block is reached only from the counting section when the timer is idle, so only
        // then is the account observable registered in slot 3 and read.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.account
                    viewModelAccount = viewModel.account;
                }
                updateRegistration(3, viewModelAccount);


                // Example: account "138" has length 3, so sendCodeButtonEnabled becomes true. A
                // null or empty account gives a length of 0, and the result is false.
                if (viewModelAccount != null) {
                    // read ViewModel.account.get()
                    viewModelAccountGetValue = viewModelAccount.getValue();
                }


                // read (ViewModel.account.get() != null ? ViewModel.account.get().length() : 0) >= 1
                sendCodeButtonEnabled = ((viewModelAccountGetValue != null) ? (viewModelAccountGetValue.length()) : (0)) >= 1;
        }
        // the login button needs a non-empty phone and isCounting to be false
        long sendCodeButtonFlags = dirtyFlags & 0x168L;
        // Enablement survives only when the counting section ran and the timer is idle. While
        // counting it is forced to false whatever the account holds, so the send-code button needs
        // both a non-empty account and isCounting false.
        if (sendCodeButtonFlags == 0 || !notCounting) {
            sendCodeButtonEnabled = false;
        }
        // setEnabled runs only when a bit in 0x168 is set. Passes driven by other sources leave
        // the button's current state untouched.
        if (sendCodeButtonFlags != 0) {

            this.sendCodeButton.setEnabled(sendCodeButtonEnabled);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // sendCodeButton sends the code and loginButton, which follows loginEnabled, logs in.
            this.sendCodeButton.setOnClickListener(viewModelOnRequestCodeClickAndroidViewViewOnClickListener);
            this.loginButton.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
            // Each edit field gets only an after-text callback. The before, on-change and inverse
            // listener slots are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewModelOnPasswordChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener, (InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewModelOnAccountChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener, (InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.vcodeEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewModelOnAuthCodeChangedAndroidDatabindingAdaptersTextadapterAfterTextChangedListener, (InverseBindingListener)null);
            this.legalNoticeText.setOnClickListener(viewModelLegalNoticeClickAndroidViewViewOnClickListener);
            this.prefixText.setOnClickListener(viewModelPrefixClickAndroidViewViewOnClickListener);
            this.agreementLayout.setOnClickListener(viewModelOnUserAgreementClickAndroidViewViewOnClickListener);
            this.loginModeLayout.setOnClickListener(viewModelToggleLoginModeAndroidViewViewOnClickListener);
            // The title bar binding receives the same LoginViewModel whenever the listeners are
            // rebound, which includes null after the model is cleared.
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The send-code button's label comes from codeButtonText, so a model change to that
            // observable relabels the button on the next pass.
            TextViewBindingAdapter.setText(this.sendCodeButton, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.loginButton.setEnabled(viewModelLoginEnabledGet);
        }
        // Example: isCodeLogin true hides passwordEditText and passwordDivider, shows vcodeLayout
        // and uses login_with_password. With false, or a null model, it is the reverse and uses
        // login_with_vcode.
        if ((dirtyFlags & 0x142L) != 0) {

            this.passwordEditText.setVisibility(viewModelIsCodeLoginViewGONEViewVISIBLE);
            this.vcodeLayout.setVisibility(viewModelIsCodeLoginViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.loginModeText, viewModelModeStringJavaLangObjectNonNull);
            this.passwordDivider.setVisibility(viewModelIsCodeLoginViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // phoneLabelText shows the current phonePrefix value, or null when there is no model
            // or the field is null.
            TextViewBindingAdapter.setText(this.phoneLabelText, viewModelPhoneLabelGet);
        }
        // Runs the included title bar's own pending bindings last on every pass, after it has
        // received the model above.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class AccountTextWatcherImpl implements TextViewBindingAdapter.AfterTextChanged{
        private LoginViewModel value;
        /**
         * Returning null for a null model makes the caller install no listener, instead of one
         * that would dereference null. Every stub below works the same way.
         */
        public AccountTextWatcherImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            // value is non-null whenever this stub is attached, because setValue hands the stub
            // out only for a non-null model. This watcher is installed on phoneEditText.
            this.value.onAccountChanged(arg0);
        }
    }
    /**
     * Installed on vcodeEditText; it forwards the entered code's text to onAuthCodeChanged.
     */
    public static class VcodeTextWatcherImpl implements TextViewBindingAdapter.AfterTextChanged{
        private LoginViewModel value;
        public VcodeTextWatcherImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.value.onAuthCodeChanged(arg0);
        }
    }
    /**
     * Installed on sendCodeButton; it forwards the click and the clicked view to
     * onRequestCodeClick.
     */
    public static class RequestCodeClickListenerImpl implements View.OnClickListener{
        private LoginViewModel value;
        public RequestCodeClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRequestCodeClick(arg0);
        }
    }
    /**
     * Installed on legalNoticeText; it forwards clicks to onLegalNoticeClick.
     */
    public static class LegalNoticeClickListenerImpl implements View.OnClickListener{
        private LoginViewModel value;
        public LegalNoticeClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onLegalNoticeClick(arg0);
        }
    }
    /**
     * Installed on loginModeLayout; a click there reaches onToggleLoginMode, which is expected to
     * flip isCodeLogin and so drive the mode section.
     */
    public static class ToggleLoginModeClickListenerImpl implements View.OnClickListener{
        private LoginViewModel value;
        public ToggleLoginModeClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onToggleLoginMode(arg0);
        }
    }
    /**
     * Installed on passwordEditText; it forwards the text after each change to onPasswordChanged.
     */
    public static class PasswordTextWatcherImpl implements TextViewBindingAdapter.AfterTextChanged{
        private LoginViewModel value;
        public PasswordTextWatcherImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable arg0) {
            this.value.onPasswordChanged(arg0);
        }
    }
    /**
     * Installed on prefixText; it forwards clicks to onPrefixClick.
     */
    public static class PrefixClickListenerImpl implements View.OnClickListener{
        private LoginViewModel value;
        public PrefixClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPrefixClick(arg0);
        }
    }
    /**
     * Installed on loginButton, whose enabled state follows loginEnabled; it forwards clicks to
     * onLoginClick.
     */
    public static class LoginClickListenerImpl implements View.OnClickListener{
        private LoginViewModel value;
        public LoginClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onLoginClick(arg0);
        }
    }
    /**
     * Installed on agreementLayout, so a click anywhere in that layout reaches
     * onUserAgreementClick.
     */
    public static class UserAgreementClickListenerImpl implements View.OnClickListener{
        private LoginViewModel value;
        public UserAgreementClickListenerImpl setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onUserAgreementClick(arg0);
        }
    }
}
