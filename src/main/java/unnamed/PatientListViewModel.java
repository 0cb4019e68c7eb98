/*
 * Pages through the patients endpoint and appends each page as PatientItem rows separated by the
 * list_divider_height01 drawable. It supplies the all-patients title. Tapping a patient opens
 * PatientDetailActivity with that patient's id under the patient_id key.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.home.PatientDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class PatientListViewModel extends ListDataSource<PatientBean> implements FragmentViewModel {

    @NonNull
    @Override
    public ItemViewModel<PatientBean> createViewHolder(int itemType) {
        return new PatientItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getPatients(page);
    }

    @Override
    public ObservableValue<String> getTitle() {
        // Builds a new observable on each call, holding the all-patients string.
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.all_patinent));
        return title;

    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<PatientBean>) data);
    }

    @Override
    public void onItemClick(WeakReference<View> v, PatientBean data, int pos) {
        super.onItemClick(v, data, pos);
        // The patient's id is what the detail screen needs to request that patient.
        startActivity(new Intent(v.get().getContext(), PatientDetailActivity.class).putExtra("patient_id", data.id));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> rvRef) {
        // Assumes the base class returns a LinearDividerDecoration and reuses it, changing only
        // its drawable.
        LinearDividerDecoration decoration = (LinearDividerDecoration) super.createItemDecoration(rvRef);
        decoration.setDividerFromResource(rvRef.get().getContext(), R.drawable.list_divider_height01);
        return decoration;
    }

    @Override
    public void onRetryClick(View v) {
        refresh();
    }

}
