/*
 * Runs the older verification form, where a phone number and a code are trimmed as they are typed.
 * The submit button is enabled only when the phone has exactly 10 characters and the code exactly
 * 6. Submitting shows a confirm dialog: confirming sends request 0 and logs a statistics event,
 * while cancelling only logs. A response to request 0 clears both inputs, shows a success toast
 * and recomputes the submit state, which then turns the button off.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.WMDialog;

import java.util.HashMap;

public class OrderVerifyOldViewModel extends BaseViewModel implements FragmentViewModel {

    public ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.manage_order_vcode_old_code_title));
    public ObservableValue<String> phone = new ObservableValue<>();
    public ObservableValue<String> verifyCode = new ObservableValue<>();
    public ObservableBoolean submitEnabled = new ObservableBoolean();


    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        // Other ids are ignored; the confirm dialog is where request 0 is sent.
        if (id == 0) {
            verifyCode.setValue("");
            phone.setValue("");
            onVerifySuccess();
        }
    }

    public void onRetryClick(View v) {
        // Only recomputes whether submit is enabled from the current inputs.
        updateSubmitState();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    public void onPhoneChanged(Editable e) {
        // Trimmed first, so " 0123456789 " counts as 10 characters.
        phone.setValue(e.toString().trim());
        updateSubmitState();
    }

    public void onCodeChanged(Editable e) {
        verifyCode.setValue(e.toString().trim());
        updateSubmitState();
    }

    private void updateSubmitState() {
        // Counts chars only, with no digit check; for example, phone "0123456789" with code
        // "123456" enables submit, while a 9-char phone or a 5-char code disables it.
        submitEnabled.set(!TextUtils.isEmpty(phone.getValue()) && phone.getValue().length() == 10 && !TextUtils.isEmpty(verifyCode.getValue()) && verifyCode.getValue().length() == 6);
    }

    public void onVerifyClicked(View v) {
        final WMDialog dialog = new WMDialog(v.getContext()).setSubtitle(R.string.manage_order_verify_text);
        dialog.setItemStrings(new int[]{R.string.manage_order_verify, com.selledex.base.R.string.cancel});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                HashMap<String, Object> map = new HashMap<>();
                // Index 0 is the verify item. The request id 0 must match the check in
                // onResponse.
                if (index == 0) {
                    map.put("operation", "sure");
                    request(0, ApiManager.getApiService().verifyOldCode(phone.getValue(), verifyCode.getValue()));
                } else {
                    map.put("operation", "cancel");
                }
                // Logged for both choices, with operation set to sure or cancel.
                StatisticsSDK.onEvent("order_validate", map);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows the success toast, then updates the submit state for the cleared inputs.
     */
    private void onVerifySuccess() {
        ToastUtils.showToast(ResourceUtils.getString(R.string.manage_order_verify_success_tip));
        updateSubmitState();
    }
}
