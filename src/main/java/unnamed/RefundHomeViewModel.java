/*
 * Backs the refund screen's tab header. The tab labels start as plain resource strings. createCall
 * fetches the refund counts, and onResponse appends each non-zero count to its label. The tab
 * click handlers only set selectedTab to 0, 1 or 2 for the pending, done and refused tabs.
 */
package unnamed;

import android.databinding.ObservableInt;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.RefundAmountBean;
import com.selledex.doctor.domain.GMResponse;

import retrofit2.Call;

public class RefundHomeViewModel extends ListViewModel implements FragmentViewModel{
    public ObservableValue<String> title;
    public ObservableValue<String> pendingTabText;
    public ObservableValue<String> doneTabText;
    public ObservableValue<String> refusedTabText;

    public ObservableInt selectedTab;

    public RefundHomeViewModel() {
        title = new ObservableValue<>(ResourceUtils.getString(R.string.activity_refund_title));

        pendingTabText = new ObservableValue<>();
        doneTabText = new ObservableValue<>();
        refusedTabText = new ObservableValue<>();

        // -1 means no tab has been chosen yet; each click handler sets a fixed index.
        selectedTab = new ObservableInt(-1);

        pendingTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_pending));
        doneTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_done));
        refusedTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_refused));
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // The cast assumes the response for this view model is always the refund count bean.
        RefundAmountBean refundAmountBean = (RefundAmountBean) data;

        // All three counts follow the same rule. A negative count leaves the label untouched, and
        // zero restores the bare label. A positive count is appended after two spaces, so
        // processing 3 gives the pending label followed by "  3".
        if (refundAmountBean.processing >= 0) {
            if (refundAmountBean.processing == 0) {
                pendingTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_pending));
            } else {
                pendingTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_pending) + "  " + refundAmountBean.processing);
            }
        }

        if (refundAmountBean.refunded >= 0) {
            if (refundAmountBean.refunded == 0) {
                doneTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_done));
            } else {
                doneTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_done) + "  " + refundAmountBean.refunded);
            }
        }

        if (refundAmountBean.reject >= 0) {
            if (refundAmountBean.reject == 0) {
                refusedTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_refused));
            } else {
                refusedTabText.setValue(ResourceUtils.getString(R.string.fragment_refund_tab_refused) + "  " + refundAmountBean.reject);
            }
        }
    }

    public void onPendingTabClick(View view){
        selectedTab.set(0);
    }

    public void onDoneTabClick(View view){
        selectedTab.set(1);
    }

    public void onRefusedTabClick(View view){
        selectedTab.set(2);
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getRefundAmount();
    }

}
