/*
 * Paged refund list for one status. createCall builds each page's request from the current page
 * and the status fixed at construction. Each response's list goes to addItems. Rows are
 * PersonRefundItem, and clicking one opens the refund detail screen with that item's id.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PersonRefundBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.personal.RefundDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class PersonRefundListViewModel extends ListDataSource<PersonRefundBean> {
    /**
     * Set once in the constructor and read on every page request.
     */
    private ObservableValue<String> status;

    public PersonRefundListViewModel(String status) {
        this.status = new ObservableValue<>();
        this.status.setValue(status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @NonNull
    @Override
    public ItemViewModel<PersonRefundBean> createViewHolder(int pos) {
        return new PersonRefundItem();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> recyclerViewRef) {
        return null;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getRefundList(page, status.getValue());
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // Unchecked cast; the data for this call must be a list of PersonRefundBean, or the items
        // reach addItems with the wrong type.
        List<PersonRefundBean> beans = (List<PersonRefundBean>) data;
        addItems(beans);
    }

    @Override
    public void onItemClick(WeakReference<View> viewRef, PersonRefundBean item, int position) {
        super.onItemClick(viewRef, item, position);
        // viewRef.get() is dereferenced directly, so the clicked view must still be reachable. The
        // item's id travels as the "refund_id" extra.
        startActivity(new Intent(viewRef.get().getContext(), RefundDetailActivity.class).putExtra("refund_id", item.id));
    }
}
