/*
 * Shows the paged list of doctor protocols. createCall requests getDoctorProtocols for the current
 * page, each response tag is appended as DoctorProtocolBeans, and rows use
 * DoctorProtocolItemViewModel with the list_divider_height01 drawable. The title is a fixed string
 * resource.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.DoctorProtocolBean;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class DoctorProtocolListViewModel extends ListDataSource<DoctorProtocolBean> implements FragmentViewModel {
    @Override
    public
    @NonNull
    ItemViewModel<DoctorProtocolBean> createViewHolder(int viewType) {
        return new DoctorProtocolItemViewModel();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getDoctorProtocols(this.page);
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        // Unchecked cast: the tag must be a List<DoctorProtocolBean> for addItems to append.
        this.addItems((List<DoctorProtocolBean>) tag);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        // A fresh observable per call, holding the fixed title string.
        return new ObservableValue<>(ResourceUtils.getString(R.string.personal_item_doctor_protocol));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> srv) {
        LinearDividerDecoration deco = (LinearDividerDecoration) super.createItemDecoration(srv);
        deco.setDividerFromResource(srv.get().getContext(), R.drawable.list_divider_height01);
        return deco;
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
