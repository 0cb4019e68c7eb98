/*
 * Lists the items of one service, fetched by the id given to the constructor, under a header
 * layout. A response sets the title field to the service name and appends service_items; getTitle
 * returns a separate, fixed string.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ServiceInfoBean;
import com.selledex.doctor.bean.ServiceInfoItemBean;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class ServiceInfoViewModel extends ListDataSource<ServiceInfoItemBean> implements FragmentViewModel {

    public ObservableValue<String> title = new ObservableValue<>();

    private String serviceId;

    public ServiceInfoViewModel(String serviceId) {
        super();
        this.serviceId = serviceId;
        // The header layout is set during construction, before any list data arrives.
        header.setLayout(R.layout.view_header_serviceinfo);
    }

    @NonNull
    @Override
    public ItemViewModel<ServiceInfoItemBean> createViewHolder(int position) {
        return new ServiceInfoItem();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getServiceInfo(serviceId);
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse response) {
        super.onResponse(requestCode, result, response);
        ServiceInfoBean data = (ServiceInfoBean)result;
        title.setValue(data.name);
        addItems(data.service_items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> view) {
        // Returning null means no divider decoration is added.
        return null;
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.service_price_title));
    }
}
