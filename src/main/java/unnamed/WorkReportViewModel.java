/*
 * Fetches the work report in a single call and adds the response's report list as WorkReportItem
 * rows. The title comes from a string resource as an observable value. Load-more is switched off,
 * so no further request follows the first response.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.WorkReportBean;
import com.selledex.doctor.bean.WorkReportData;
import com.selledex.doctor.domain.GMResponse;

import retrofit2.Call;

/**
 * The doctor's work report: one request, shown as a list of report cards under the page title.
 */
public class WorkReportViewModel extends ListItemPresenter<WorkReportBean> {

    public final ObservableValue<String> title =
            new ObservableValue<>(ResourceUtils.getString(R.string.home_fragment_grid_workdiary));

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getWorkReport();
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // The cast assumes the call's data is a WorkReportData; its reports list is handed to
        // addItems as it is.
        addItems(((WorkReportData) data).reports);
    }

    @NonNull
    @Override
    public ItemViewModel<WorkReportBean> createViewHolder(int viewType) {
        return new WorkReportItem();
    }

    /**
     * The report is one response, not pages.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
