/*
 * Backs the order verification screen: a code box, a confirm dialog that verifies the code, a link
 * to the older verify form, and four tab labels showing per-status order counts. Construction
 * loads the counts at once, and ManageOrderViewModel calls loadStatistics again after each page,
 * so the labels follow the latest data. Responses are told apart by request id, 0 for counts and 1
 * for verification.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ManageOrderStatusAmountBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.order.OrderVerifyOldActivity;
import com.selledex.statistics.StatisticsSDK;
import com.selledex.uikit.view.WMDialog;

import java.util.HashMap;

public class OrderVerifyViewModel extends BaseViewModel implements TitleProvider {

    public final int requestCode = 100;
    /**
     * onResponse switches on these ids, and switch case labels must be compile-time constants,
     * which these final fields with constant initializers are.
     */
    private final int statsRequest = 0;
    private final int verifyRequest = 1;
    public final ObservableValue<String> codeInput = new ObservableValue<>();
    public final ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.personal_manage_order_title));

    /**
     * Each label starts as the plain tab name and gains a count once statistics arrive.
     */
    public final ObservableValue<String> allLabel = new ObservableValue<>(ResourceUtils.getString(R.string.all));
    public final ObservableValue<String> prepaidLabel = new ObservableValue<>(ResourceUtils.getString(R.string.manage_order_detail_prepaid));
    public final ObservableValue<String> verifiedLabel = new ObservableValue<>(ResourceUtils.getString(R.string.service_verified_finish));
    public final ObservableValue<String> refundedLabel = new ObservableValue<>(ResourceUtils.getString(R.string.fragment_refund_tab_done));

    public OrderVerifyViewModel() {
        loadStatistics();
    }

    public void onCodeChanged(Editable e) {
        codeInput.setValue(e.toString().trim());
    }

    public void onVerifyClicked(View v) {
        showVerifyDialog(v.getContext());
    }

    public void showVerifyDialog(final Context context) {
        final WMDialog dialog = new WMDialog(context).setSubtitle(R.string.manage_order_verify_text);
        dialog.setItemStrings(new int[]{R.string.manage_order_verify, com.selledex.base.R.string.cancel});
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                HashMap<String, Object> map = new HashMap<>();
                if (index == 0) {
                    map.put("operation", "sure");
                    // The code is read into the request before the next line clears the field, so
                    // the request carries what was typed.
                    request(verifyRequest, ApiManager.getApiService().verifyOrder(codeInput.getValue()));
                    codeInput.setValue("");
                } else {
                    map.put("operation", "cancel");
                }
                StatisticsSDK.onEvent("order_validate", map);
                dialog.dismiss();
            }
        }).show();
    }

    public void onOldVerifyClicked(View v) {
        startActivity(new Intent(v.getContext(), OrderVerifyOldActivity.class));
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        switch (id) {
            case statsRequest:
                ManageOrderStatusAmountBean d = (ManageOrderStatusAmountBean) data;
                // A count is shown only when above zero; for example, total_num 12 gives the all
                // label, two spaces, then 12, while 0 leaves the label as it was.
                if (d.total_num > 0) {
                    allLabel.setValue(ResourceUtils.getString(R.string.all) + "  " + d.total_num);
                }
                if (d.paid_num > 0) {
                    prepaidLabel.setValue(ResourceUtils.getString(R.string.manage_order_detail_prepaid) + "  " + d.paid_num);
                }
                if (d.used_num > 0) {
                    verifiedLabel.setValue(ResourceUtils.getString(R.string.service_verified_finish) + "  " + d.used_num);
                }
                if (d.refunded_num > 0) {
                    refundedLabel.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_done) + "  " + d.refunded_num);
                }
                break;
            case verifyRequest:
                // A verify response only shows this toast.
                ToastUtils.showToast(ResourceUtils.getString(R.string.manage_order_verify_success_tip));
                break;
        }
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    /**
     * Public so the order list model can refresh the counts; the constructor also calls it.
     */
    public void loadStatistics() {
        request(statsRequest, ApiManager.getApiService().getOrderStatistics(), true);
    }
}
