/*
 * Holds the four reservation tab titles and the selected tab's status code. The titles start as
 * plain labels. Once the status counts load, each title gets two spaces and its count appended
 * when the count is above zero. Each tab click stores a status code in selectedStatus: pending
 * "1", confirmed "2", canceled "3" and done "4", the same codes ReserveDetailViewModel maps to
 * these labels.
 */
package unnamed;

import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveStatusBean;
import com.selledex.doctor.domain.GMResponse;

import retrofit2.Call;

public class ReserveStatusViewModel extends ListViewModel implements FragmentViewModel {

    /**
     * Field initializers run before this body, so the title holders exist here. The plain labels
     * show until the counts arrive.
     */
    public ReserveStatusViewModel() {
        pendingTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_pending));
        confirmTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_confirm));
        canceledTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_canceled));
        doneTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_done));
    }

    public ObservableValue<String> pendingTitle = new ObservableValue<>();
    public ObservableValue<String> confirmTitle = new ObservableValue<>();
    public ObservableValue<String> canceledTitle = new ObservableValue<>();
    public ObservableValue<String> doneTitle = new ObservableValue<>();

    public ObservableValue<String> selectedStatus = new ObservableValue<>();

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getReserveStatus();
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        ReserveStatusBean status = (ReserveStatusBean) result;
        // Example: a pending count of 3 gives the label followed by two spaces and "3"; a count of
        // 0 gives the label alone.
        pendingTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_pending) + (status.reserving_num > 0 ? "  " + String.valueOf(status.reserving_num) : ""));
        confirmTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_confirm) + (status.reserve_accepted_num > 0 ? "  " + String.valueOf(status.reserve_accepted_num) : ""));
        canceledTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_canceled) + (status.reserve_canceled > 0 ? "  " + String.valueOf(status.reserve_canceled) : ""));
        // The done tab shows the reserve_expired count.
        doneTitle.setValue(ResourceUtils.getString(R.string.reserve_tab_done) + (status.reserve_expired > 0 ? "  " + String.valueOf(status.reserve_expired) : ""));
    }

    public void onPendingClick(View view) {
        // Only stores the code; the tab clicks do not start a request.
        selectedStatus.setValue("1");
    }

    public void onConfirmClick(View view) {
        selectedStatus.setValue("2");
    }

    public void onCanceledClick(View view) {
        selectedStatus.setValue("3");
    }

    public void onDoneClick(View view) {
        selectedStatus.setValue("4");
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.personal_reserve_list));
        return title;
    }
}
