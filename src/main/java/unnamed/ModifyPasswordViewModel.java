/*
 * Drives a change-password screen that needs a verification code. The text handlers copy trimmed
 * input into observables and plain fields. validatePassword checks the plain password pair and
 * stores its verdict in passwordValid, and both click handlers read that verdict right after
 * calling it. Sending a code (request 0) is refused while the countdown runs, and its response
 * starts a 60-second countdown. Saving (request 1) sends the code and the new password and closes
 * the screen on success. Both requests set loading before they go out.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;

public class ModifyPasswordViewModel extends BaseViewModel implements FragmentViewModel {
    String password;
    String confirmPassword;

    /**
     * Written only by validatePassword. The click handlers call validatePassword just before
     * reading this, so they never act on an older verdict.
     */
    private boolean passwordValid;

    ObservableValue<String> title;
    ObservableValue<String> passwordInput;
    ObservableValue<String> confirmInput;
    ObservableValue<String> codeInput;

    // Text to be displayed on the "Send Code" button
    public ObservableValue<String> sendCodeText;

    private PasswordCodeCountdownTimer countDownTimer;
    // True when the verify code is being counted down
    public ObservableBoolean countingDown;

    // True when the code editor is filled with code
    public ObservableBoolean codeFilled;

    public ModifyPasswordViewModel() {
        passwordValid = false;

        title = new ObservableValue<>(ResourceUtils.getString(R.string.personal_item_modify_password));
        passwordInput = new ObservableValue<>();
        confirmInput = new ObservableValue<>();
        codeInput = new ObservableValue<>();

        sendCodeText = new ObservableValue<>(ResourceUtils.getString(R.string.persoanl_phone_item_label_get_verify_code));
        countDownTimer = new PasswordCodeCountdownTimer(60000L, 1000L);
        countingDown = new ObservableBoolean(false);

        codeFilled = new ObservableBoolean(false);
    }
    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        switch (requestCode) {
            case 0:
                // Verify code sent
                countDownTimer.start();
                ToastUtils.show(ResourceUtils.getString(R.string.succ_requestcheckcode));
                break;
            case 1:
                // Password modified
                ToastUtils.show(ResourceUtils.getString(R.string.modify_password_success));
                finish();
                break;
        }
    }

    public void onSendCodeClick(View view) {
        // Ignore clicks while the countdown is running
        if (countingDown.get()) return;

        // The password pair must pass before a code is even requested, so any password error is
        // reported first.
        validatePassword();
        if (!passwordValid) return;

        // Change the progressbar to visible
        loading.set(true);
        // Request verify code
        request(0, ApiManager.getApiService().sendModifyPasswordCode());
    }

    /**
     * Only the password pair is validated here; an empty code is not rejected, and codeInput's
     * value is sent as it is.
     */
    public void onSaveClick(View view) {
        validatePassword();
        if (!passwordValid) return;

        // Change the progressbar to visible
        loading.set(true);
        // Request password modification
        request(1, ApiManager.getApiService().modifyPassword(codeInput.getValue(), passwordInput.getValue()));
    }

    public void onCodeChanged(Editable editable) {
        codeInput.setValue(editable.toString().trim());
        // Uses the same trimmed text, so a code made only of spaces counts as not filled.
        codeFilled.set(editable.toString().trim().length() > 0);
    }

    public void onPasswordChanged(Editable editable) {
        passwordInput.setValue(editable.toString().trim());
        password = editable.toString().trim();
    }

    public void onConfirmChanged(Editable editable) {
        confirmInput.setValue(editable.toString().trim());
        confirmPassword = editable.toString().trim();
    }

    /**
     * Re-validates whether focus is gained or lost. Every failure shows a toast, so an empty form
     * toasts on each focus change.
     */
    public void onFocusChanged(View v, boolean hasFocus) {
        validatePassword();
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty,
     * differs from the confirmation (a null confirmation never matches), shorter than 6, longer
     * than 16, characters outside ASCII letters and digits, and then the mix rule. The mix rule
     * rejects a password made only of letters, or lacking a lowercase letter, or lacking an
     * uppercase letter. In effect it needs an uppercase letter, a lowercase letter and a digit:
     * "abc123" fails, "Abcdef" fails, "Abc123" passes.
     */
    public void validatePassword() {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_password_warm_notnull));
            passwordValid = false;
            return;
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_password_warm_error));
            passwordValid = false;
            return;
        } else if (password.length() < 6) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_password_rule_error_too_short));
            passwordValid = false;
            return;
        } else if (password.length() > 16) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_password_rule_error_too_long));
            passwordValid = false;
            return;
        } else if (!password.matches("^[0-9a-zA-Z]{6,16}$")) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_password_rule_error_all));
            passwordValid = false;
            return;
        } else if ((password.matches("^[A-Za-z]+$")) || (password.matches("^[A-Z0-9]+$")) || (password.matches("^[a-z0-9]+$"))) {
            ToastUtils.show(ResourceUtils.getString(R.string.modify_password_rule_error_not_match));
            passwordValid = false;
            return;
        } else {
            passwordValid = true;
        }
    }

    public void cancelTimer() {
        countDownTimer.cancel();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    /**
     * An inner class whose callbacks toggle countingDown, which onSendCodeClick checks, and
     * rewrite sendCodeText.
     */
    class PasswordCodeCountdownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    total countdown time in millis
         * @param countDownInterval interval between ticks in millis
         */
        public PasswordCodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Enable the verify code button
            countingDown.set(false);
            sendCodeText.setValue(ResourceUtils.getString(R.string.login_get_user_code_again));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disable the verify code button
            countingDown.set(true);
            // Integer division shows whole seconds: 15,900 ms left shows as 15.
            sendCodeText.setValue(String.format(ResourceUtils.getString(R.string.countdown), millisUntilFinished / 1000));
        }
    }
}
