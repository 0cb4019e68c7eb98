/*
 * Pages through the manage-orders endpoint for one order status and appends each page to the list.
 * After every response it asks the shared verify-screen model to reload its per-status counts.
 * Tapping a row opens the order detail screen with that order's id. Rows are built by OrderItem
 * and separated by the list_divider_height01 drawable.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ManageOrderItem;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.order.ManageOrderDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

/**
 * Order list for the given status. It holds the verify screen model so its counters stay current.
 */
public class ManageOrderViewModel extends ListDataSource<ManageOrderItem> {

    /**
     * Sent with the current page on every request, so each instance lists only orders of this one
     * status.
     */
    private String status;
    private OrderVerifyViewModel verifyViewModel;

    public ManageOrderViewModel(String status, OrderVerifyViewModel verifyViewModel) {
        this.status = status;
        this.verifyViewModel = verifyViewModel;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getManageOrders(page, status);
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<ManageOrderItem>) data);
        // Runs for every page, including later ones, so the tab counters are reloaded whenever
        // this list receives data.
        verifyViewModel.loadStatistics();
    }

    @Override
    public void onItemClick(WeakReference<View> v, ManageOrderItem data, int pos) {
        super.onItemClick(v, data, pos);
        Intent i = new Intent(v.get().getContext(), ManageOrderDetailActivity.class);
        i.putExtra("info", data.order_id);
        startActivity(i);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> rvRef) {
        // Assumes the base class returns a LinearDividerDecoration; only its drawable is replaced
        // here.
        LinearDividerDecoration decoration = (LinearDividerDecoration) super.createItemDecoration(rvRef);
        decoration.setDividerFromResource(rvRef.get().getContext(), R.drawable.list_divider_height01);
        return decoration;
    }

    @Override
    public ItemViewModel<ManageOrderItem> createViewHolder(int itemType) {
        return new OrderItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
