/*
 * Loads one patient's orders or diaries, chosen by the type string given at construction, into
 * PatientActionItem rows. The list has no row decoration, and isLoadMoreEnabled returns false. The
 * type "order" selects the orders endpoint and "diary" selects the diaries endpoint.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientActionBean;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class PatientActionListViewModel extends ListDataSource<PatientActionBean> {

    private String userId;
    private String contentType;

    public PatientActionListViewModel(String userId, String type) {
        this.userId = userId;
        this.contentType = type;
    }

    @NonNull
    @Override
    public ItemViewModel<PatientActionBean> createViewHolder(int itemType) {
        return new PatientActionItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        if ("order".equals(contentType)) {
            return ApiManager.getApiService().getPatientOrders(userId, page);
        } else if ("diary".equals(contentType)) {
            return ApiManager.getApiService().getPatientDiaries(userId, page);
        }
        // Any other content type returns null instead of a call.
        return null;
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<PatientActionBean>) data);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> rvRef) {
        // Returns null, so no decoration is supplied for this list.
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

}
