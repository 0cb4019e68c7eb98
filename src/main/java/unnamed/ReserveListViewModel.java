/*
 * Shows one tab of reservations for the status code given at construction. Pages of ReserveBean
 * are fetched with the current page and that status, and each returned list is appended. No item
 * decoration is supplied, and tapping a row opens the reservation detail with the item's id.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.home.ReserveDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class ReserveListViewModel extends ListDataSource<ReserveBean> {

    /**
     * Sent with every page request; ReserveStatusViewModel uses the codes "1" to "4" for its tabs.
     */
    private String status;

    public ReserveListViewModel(String status) {
        this.status = status;
    }

    @NonNull
    @Override
    public ItemViewModel<ReserveBean> createViewHolder(int viewType) {
        return new ReserveItem();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> weakReferenceView) {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getReserveList(page, status);
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        // The result must be a List, since it goes to addItems through a raw cast.
        addItems((List) result);
    }

    @Override
    public void onItemClick(WeakReference<View> weakReferenceView, ReserveBean item, int position) {
        super.onItemClick(weakReferenceView, item, position);
        // The context comes from the clicked view, so the weak reference must still hold it when
        // the click is handled. The extra carries item.id, not a reserve_id field.
        startActivity(new Intent(weakReferenceView.get().getContext(), ReserveDetailActivity.class)
                .putExtra("reserve_id",item.id));
    }
}
