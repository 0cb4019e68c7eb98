/*
 * Drives the login screen: the user enters a phone number plus either an SMS code or a password,
 * requests go out through request(), and onResponse routes each reply by its request id. A
 * successful code request starts a 60-second countdown that relabels the code button every second.
 * A successful login writes the session into SESSION_CACHE, opens HomeActivity and then finishes.
 * Every text handler trims its input and reruns updateLoginEnabled, and the area-code picker in
 * prefixViewModel shares showPrefixList with this class and feeds phonePrefix through its
 * selection callback.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.LoginCallBackInfo;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.webview.CommonWebViewActivity;

/**
 * Login Authentication ViewModel.
 */
public class LoginViewModel extends BaseViewModel implements FragmentViewModel {
    /**
     * Request ids are passed to request() and matched again in onResponse, so the three values
     * must stay distinct.
     */
    private final int REQUEST_CODE_TYPE = 0;
    private final int LOGIN_BY_PASSWORD_TYPE = 1;
    private final int LOGIN_BY_CODE_TYPE = 2;

    /**
     * Starts on the code-login title because isCodeLogin starts true; onToggleLoginMode keeps the
     * title and the mode in step.
     */
    public ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.login_title_with_code));
    public ObservableValue<String> account = new ObservableValue<>();
    public ObservableValue<String> authCode = new ObservableValue<>();
    public ObservableValue<String> password = new ObservableValue<>();
    public ObservableBoolean isCodeLogin = new ObservableBoolean(true);
    /**
     * True while the countdown runs: every tick sets it and onFinish clears it.
     */
    public ObservableBoolean isCounting = new ObservableBoolean(false);
    public ObservableValue<String> codeButtonText = new ObservableValue<>();
    public ObservableBoolean loginEnabled = new ObservableBoolean(false);
    public ObservableValue<String> phonePrefix = new ObservableValue<>(ResourceUtils.getString(R.string.login_label_china_phone_code));
    public ObservableBoolean showPrefixList = new ObservableBoolean(false);
    /**
     * The timer runs 60 000 ms in 1 000 ms steps, so onTick fires about once a second and the
     * button counts down in whole seconds from about 60.
     */
    private CodeCountdownTimer countDownTimer = new CodeCountdownTimer(60 * 1000, 1 * 1000);
    public AreaListViewModel prefixViewModel;

    public LoginViewModel() {
        codeButtonText.setValue(ResourceUtils.getString(R.string.login_get_user_code));
        // The same showPrefixList instance is handed to the area list, so that list and
        // onPrefixClick toggle one shared flag.
        prefixViewModel = new AreaListViewModel(showPrefixList);
        // Keeps phonePrefix in step with the chosen area. The selected index must be valid in
        // items.
        prefixViewModel.selectedIndex.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                phonePrefix.setValue(prefixViewModel.items.get(prefixViewModel.selectedIndex.get()).phone_prefix);
            }
        });
    }

    @Override
    public void onResponse(int requestId, Object data, GMResponse response) {
        // The base handling runs first, and only then does the request id choose the action.
        super.onResponse(requestId, data, response);
        switch (requestId) {
            case REQUEST_CODE_TYPE:
                // Starting the timer here rather than in onRequestCodeClick ties the countdown to
                // the code response instead of to the tap.
                countDownTimer.start();
                ToastUtils.show(ResourceUtils.getString(R.string.succ_requestcheckcode));
                break;
            case LOGIN_BY_PASSWORD_TYPE:
            case LOGIN_BY_CODE_TYPE:
                // Both login modes reply with the same LoginCallBackInfo, so they share one path.
                LoginCallBackInfo info = (LoginCallBackInfo) data;
                saveSessionAndEnter(info);
                break;
            default:
                break;
        }
    }

    public void onRequestCodeClick(View view) {
        // Sends the trimmed account together with the prefix chosen through prefixViewModel.
        request(REQUEST_CODE_TYPE, ApiManager.getApiService().sendCode(account.getValue(), 1, phonePrefix.getValue()));
    }

    public void onLoginClick(View view) {
        // The mode decides which secret is sent and which literal login type goes with it:
        // authCode with "authcode", or password with "password".
        if (isCodeLogin.get()) {
            request(LOGIN_BY_CODE_TYPE, ApiManager.getApiService().login(account.getValue(), authCode.getValue(), phonePrefix.getValue(), "authcode"));

        } else {
            request(LOGIN_BY_PASSWORD_TYPE, ApiManager.getApiService().login(account.getValue(), password.getValue(), phonePrefix.getValue(), "password"));
        }
    }

    /**
     * Only the fields of the active mode count, so in code mode a typed password is ignored and in
     * password mode a typed code is ignored.
     */
    public void updateLoginEnabled() {
        if (isCodeLogin.get()) {
            loginEnabled.set(!TextUtils.isEmpty(authCode.getValue()) && !TextUtils.isEmpty(account.getValue()));
        } else {
            loginEnabled.set(!TextUtils.isEmpty(password.getValue()) && !TextUtils.isEmpty(account.getValue()));
        }
    }

    /**
     * Writes all keys in one commit before leaving the screen. info.user_info is read for five
     * keys, so the response must carry it, while userphone comes from the typed account rather
     * than from the response.
     */
    private void saveSessionAndEnter(LoginCallBackInfo info) {
        CacheManager.getCache(AppConfig2.SESSION_CACHE)
                .put("session_age", info.session_age)
                .put("user_uid", info.user_info.user_id)
                .put("doctor_id", info.user_info.doctor_id)
                .put("islogin", true)
                .put("nickname", info.user_info.name)
                .put("potrait", info.user_info.portrait)
                .put("hospital_name", info.user_info.hospital_name)
                .put("userphone", account.getValue())
                .put("isDoctor", true)
                .put(AppConfig2.Keys.FIRST_LOGIN, false)
                .commit();

        // HomeActivity is started from the application context before finish() closes the login
        // screen.
        startActivity(new Intent(BaseApp.context, HomeActivity.class));
        finish();
    }

    /**
     * Flips the mode and swaps in the matching title, for example going from the code title to the
     * password title.
     */
    public void onToggleLoginMode(View view) {
        isCodeLogin.set(!isCodeLogin.get());
        title.setValue(ResourceUtils.getString(
                isCodeLogin.get()
                        ? R.string.login_title_with_code
                        : R.string.login_title_with_password));
    }

    public void onUserAgreementClick(View view) {
        // Both legal pages open in CommonWebViewActivity, with the URL built from a relative path
        // by UrlBuilder.
        startActivity(new Intent(view.getContext(), CommonWebViewActivity.class).putExtra("url", UrlBuilder.build("api/client/pages/useragreement")));
    }

    public void onLegalNoticeClick(View view) {
        startActivity(new Intent(view.getContext(), CommonWebViewActivity.class).putExtra("url", UrlBuilder.build("api/client/pages/legalnotice")));
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    public void onAuthCodeChanged(Editable editable) {
        // Stores the trimmed text, so input made only of spaces counts as empty in
        // updateLoginEnabled.
        authCode.setValue(editable.toString().trim());
        updateLoginEnabled();
    }

    public void onAccountChanged(Editable editable) {
        account.setValue(editable.toString().trim());
        updateLoginEnabled();
    }

    public void onPasswordChanged(Editable editable) {
        password.setValue(editable.toString().trim());
        updateLoginEnabled();
    }

    public void cancelCountdown() {
        // CountDownTimer keeps firing until it is cancelled, and this is the only place where the
        // countdown is stopped early.
        countDownTimer.cancel();
    }

    public void onPrefixClick(View view) {
        // A missing or empty list triggers a load instead of a toggle, so the first tap fetches
        // the areas and later taps show or hide the list.
        if (prefixViewModel.items == null || prefixViewModel.items.size() == 0) {
            prefixViewModel.loadData();
        } else {
            showPrefixList.set(!showPrefixList.get());
        }
    }

    /**
     * A non-static inner class, so its callbacks can write isCounting and codeButtonText on the
     * enclosing view model.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isCounting.set(false);
            // Once a countdown has finished, the button shows the retry label instead of the
            // first-time label.
            codeButtonText.setValue(ResourceUtils.getString(R.string.login_get_user_code_again));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isCounting.set(true);
            // Shows whole seconds left, truncated: 42 750 ms shows 42.
            codeButtonText.setValue(String.format(ResourceUtils.getString(R.string.countdown), millisUntilFinished / 1000));
        }
    }
}
