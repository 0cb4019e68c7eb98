/*
 * Loads one reservation by id and maps its reserve_status code to a status label, colors, and the
 * visibility of the confirm and reject buttons. Every response code other than 0x124 is treated as
 * the detail load. 0x124 is the reply to approving: it shows the server message and refreshes, so
 * the status mapping runs again. Rejection hands off to a reason screen with the reservation id
 * and user key, and chat opens a conversation with the user.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableInt;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveDetailBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.home.ReserveRejectReasonActivity;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;

import retrofit2.Call;

public class ReserveDetailViewModel extends ListViewModel implements FragmentViewModel {

    /**
     * Used only by createCall; approve and reject send reserve_id from the loaded detail instead.
     */
    private String reserveId;

    public ReserveDetailViewModel(String reserveId) {
        this.reserveId = reserveId;
    }

    public ObservableValue<ReserveDetailBean> reserveDetail = new ObservableValue<>();

    public ObservableInt statusColor = new ObservableInt();
    public ObservableInt buttonColor = new ObservableInt();
    public ObservableValue<String> statusText = new ObservableValue<>();
    public ObservableInt confirmVisibility = new ObservableInt();
    public ObservableInt rejectVisibility = new ObservableInt();

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getReserveDetail(reserveId);
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        switch (requestCode) {
            // default is written before case 0x124, but the switch still matches 0x124 exactly.
            // default ends with break, so it never reaches the toast branch.
            default:
                ReserveDetailBean detailBean = (ReserveDetailBean) result;
                reserveDetail.setValue(detailBean);
                // Status "1" (pending) shows both buttons. "2" (confirmed) hides confirm but keeps
                // reject. "4" (done) and "3" (canceled) make confirm GONE and reject INVISIBLE,
                // which keeps reject's space. Any other code leaves the previous colors, text and
                // visibility unchanged.
                if ("1".equals(detailBean.reserve_status)) {
                    // statusColor holds a color resource id, while buttonColor holds a resolved
                    // color value from getColor.
                    statusColor.set(R.color.c_FAB256);
                    statusText.setValue(ResourceUtils.getString(R.string.reserve_tab_pending));
                    buttonColor.set(ResourceUtils.getColor(com.selledex.share.R.color.white));
                    confirmVisibility.set(View.VISIBLE);
                    rejectVisibility.set(View.VISIBLE);
                } else if("4".equals(detailBean.reserve_status)) {
                    statusColor.set(R.color.c_99DD7F);
                    statusText.setValue(ResourceUtils.getString(R.string.reserve_tab_done));
                    buttonColor.set(ResourceUtils.getColor(com.selledex.share.R.color.white));
                    confirmVisibility.set(View.GONE);
                    rejectVisibility.set(View.INVISIBLE);
                } else if ("2".equals(detailBean.reserve_status)) {
                    statusColor.set(R.color.c_99DD7F);
                    statusText.setValue(ResourceUtils.getString(R.string.reserve_tab_confirm));
                    buttonColor.set(ResourceUtils.getColor(com.selledex.share.R.color.white));
                    confirmVisibility.set(View.GONE);
                    rejectVisibility.set(View.VISIBLE);
                } else if ("3".equals(detailBean.reserve_status)) {
                    statusColor.set(R.color.schedule_unreserve_color);
                    statusText.setValue(ResourceUtils.getString(R.string.reserve_tab_canceled));
                    // Only the canceled state uses the grey button color; the other three use
                    // white.
                    buttonColor.set(ResourceUtils.getColor(com.selledex.base.R.color.c_999999));
                    confirmVisibility.set(View.GONE);
                    rejectVisibility.set(View.INVISIBLE);
                }
                break;
            case 0x124:
                ToastUtils.showMessage(responseBean.message);
                refresh();
                break;
        }
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.reserve_detail));
        return title;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    public void onApproveClick(View v) {
        // "2" is the same code the mapping above labels confirmed. The reject reason screen sends
        // "3", which maps to canceled. reserveDetail must be loaded, or reading reserve_id throws.
        request(0x124, ApiManager.getApiService().updateReserveStatus(reserveDetail.getValue().reserve_id, "2", null));
    }

    public void onRejectClick(View v) {
        // Both extras are read from the loaded detail, so reserveDetail must already be set.
        Intent intent = new Intent(v.getContext(), ReserveRejectReasonActivity.class);
        intent.putExtra("reserve_id", reserveDetail.getValue().reserve_id);
        intent.putExtra("user_key", reserveDetail.getValue().user_key);
        startActivity(intent);
    }


    public void onChatClick(View v) {
        startActivity(new Intent(v.getContext(), MsgChatDetailActivity.class)
                .putExtra("user_key", reserveDetail.getValue().user_key));
    }
}
