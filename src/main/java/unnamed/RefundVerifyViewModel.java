/*
 * Collects a written reason for rejecting a refund and submits it with the order and refund ids
 * received at construction, always with the "reject" action. The text field feeds reason through
 * onReasonChanged. A reply under request code 0 clears the reason and closes the screen with
 * RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;

public class RefundVerifyViewModel extends BaseViewModel implements FragmentViewModel {

    private ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.refund_detail_verify_disagree));

    /**
     * Field initializers run before the constructor body, so orderId and refundId already exist
     * here even though they are declared below.
     */
    public RefundVerifyViewModel(String orderId, String refundId) {
        this.orderId.setValue(orderId);
        this.refundId.setValue(refundId);
    }

    public ObservableValue<String> orderId = new ObservableValue<>();
    public ObservableValue<String> refundId = new ObservableValue<>();
    public ObservableValue<String> reason = new ObservableValue<>();

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    public void onReasonChanged(Editable s) {
        // The text is trimmed on every change, so whitespace-only input is stored as empty and
        // onSubmitClick shows the toast instead of submitting.
        reason.setValue(s.toString().trim());
    }

    public void onSubmitClick(View view) {
        if (TextUtils.isEmpty(reason.getValue())) {
            ToastUtils.show(ResourceUtils.getString(R.string.refund_verify_empty_toast));
        } else {
            submitRefund(reason.getValue().trim());
        }
    }

    private void submitRefund(String content) {
        loading.set(true);
        request(0, ApiManager.getApiService().verifyRefund(refundId.getValue(), content, orderId.getValue(), "reject"));
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        // Only code 0 is handled. It clears the reason and then closes with RESULT_OK.
        if (requestCode == 0) {
            reason.setValue("");
            finishWithResult(Activity.RESULT_OK);
        }
    }

}
