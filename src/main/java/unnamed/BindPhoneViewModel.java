/*
 * Backs a phone-binding screen. The text-change handlers copy trimmed input into both the
 * observables and the plain phone and code fields, which the click handlers then validate. Each
 * click handler sends a numbered request, and onResponse acts on that number. Request 0 asks the
 * server for a verification code and, once answered, starts a 60-second countdown that rewrites
 * the send button text every second. Request 1 binds the phone, stores it in the user cache and
 * closes the screen. Both requests send areaCodeLabel as the area code, and a callback on the area
 * list's selection keeps that label current.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;

public class BindPhoneViewModel extends BaseViewModel implements FragmentViewModel {
    public ObservableValue<String> title;

    // Text to be displayed on the "Send Code" button
    public ObservableValue<String> sendCodeText;
    // Text inputted in the phone number editor
    public ObservableValue<String> phoneInput;
    // Text inputted in the code editor
    public ObservableValue<String> codeInput;

    /**
     * Created once with 60000 ms in total and 1000 ms between ticks. onResponse starts it and
     * cancelTimer stops it.
     */
    private CodeCountdownTimer countDownTimer;
    // True when the verify code is being counted down
    public ObservableBoolean countingDown;

    /**
     * Holds the area prefix that is both shown and sent with each request. It starts as a string
     * resource and is replaced by the selected item's phone_prefix.
     */
    public ObservableValue<String> areaCodeLabel;
    /**
     * Passed into areaSelector's constructor, so this view model and the selector both work on the
     * same visibility flag.
     */
    public ObservableBoolean areaListShown;
    public AreaListViewModel areaSelector;

    /**
     * Plain copies of the trimmed input that the click handlers check. They stay null until the
     * first text change, and TextUtils.isEmpty treats null as empty.
     */
    String phone;
    String code;

    public BindPhoneViewModel() {
        title = new ObservableValue<>(ResourceUtils.getString(R.string.bindphone_title));
        sendCodeText = new ObservableValue<>(ResourceUtils.getString(R.string.persoanl_phone_item_label_get_verify_code));
        phoneInput = new ObservableValue<>();
        codeInput = new ObservableValue<>();
        countDownTimer = new CodeCountdownTimer(60000L, 1000L);
        countingDown = new ObservableBoolean(false);

        areaCodeLabel = new ObservableValue<>(ResourceUtils.getString(R.string.login_label_china_phone_code));
        areaListShown = new ObservableBoolean(false);
        areaSelector = new AreaListViewModel(areaListShown);

        // Add a callback to the selected index
        areaSelector.selectedIndex.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // The selected index must be a valid position in items, or get() throws.
                areaCodeLabel.setValue(areaSelector.items.get(areaSelector.selectedIndex.get()).phone_prefix);
            }
        });
    }

    public void onPhoneChanged(Editable editable) {
        // Trimmed so that leading or trailing spaces never count toward the length checks or reach
        // the request.
        phoneInput.setValue(editable.toString().trim());
        phone = editable.toString().trim();
    }

    public void onCodeChanged(Editable editable) {
        codeInput.setValue(editable.toString().trim());
        code = editable.toString().trim();
    }

    /**
     * Here only an empty or one-character number is rejected; the exactly-11 rule lives in
     * onBindClick. So a 5-character number can still request a code.
     */
    public void onSendCodeClick(View view) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.bindaddress_noti_input_phoneno));
            return;
        } else if (phone.length() <= 1) {
            ToastUtils.show(ResourceUtils.getString(R.string.bindaddress_noti_err_phoneno_format));
            return;
        }

        // Request verify code from server
        request(0, ApiManager.getApiService().sendCode(phone, 2, areaCodeLabel.getValue()));
    }

    /**
     * The checks run in order and stop at the first failure: empty phone, then a phone that is not
     * exactly 11 characters (10 fails, 12 fails), then an empty code. The code's length is not
     * checked.
     */
    public void onBindClick(View view) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.bindaddress_noti_input_phoneno));
            return;
        } else if (phone.length() != 11) {
            ToastUtils.show(ResourceUtils.getString(R.string.bindaddress_noti_err_phoneno_format));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(ResourceUtils.getString(R.string.bindaddress_noti_input_verify_code));
            return;
        }

        // Bind phone
        request(1, ApiManager.getApiService().bindPhone(phone, code, areaCodeLabel.getValue()));
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    /**
     * super.onResponse runs before the tag-specific work. Tags 0 and 1 match the two request calls
     * above, and any other tag does nothing here.
     */
    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        switch (requestCode) {
            case 0:
                // Request code
                countDownTimer.start();
                break;
            case 1:
                // Bind phone
                ToastUtils.show(ResourceUtils.getString(R.string.bindphone_noti_bind_phoneno_success));
                // The bound number is stored under "userphone" in the user cache and committed
                // before the screen finishes.
                CacheManager.getCache(AppConfig2.CACHE_USER)
                        .putString("userphone", phone).commit();
                finish();
                break;
        }
    }

    /**
     * While the area list is null or empty, a click loads it instead of toggling visibility. Once
     * it has items, each click flips areaListShown.
     */
    public void onAreaClick(View v) {
        if (areaSelector.items == null || areaSelector.items.size() == 0) {
            areaSelector.loadData();
        } else {
            areaListShown.set(!areaListShown.get());
        }
    }

    /**
     * Stops the countdown. Without this call the timer keeps invoking onTick and onFinish, which
     * write countingDown and sendCodeText.
     */
    public void cancelTimer() {
        countDownTimer.cancel();
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    /**
     * An inner, non-static class, so its callbacks write this view model's countingDown and
     * sendCodeText.
     */
    class CodeCountdownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    total countdown time in millis
         * @param countDownInterval interval between ticks in millis
         */
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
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
            // Integer division turns the remaining millis into whole seconds: 42,700 ms left shows
            // as 42.
            sendCodeText.setValue(String.format(ResourceUtils.getString(R.string.countdown), millisUntilFinished / 1000));
        }
    }

}
