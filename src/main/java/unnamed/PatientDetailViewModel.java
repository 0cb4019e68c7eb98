/*
 * Loads one patient's detail by id into patient and offers chat, expand and collapse actions. The
 * chat action waits for the detail to arrive, then opens the chat screen with the patient's
 * user_key.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;

import retrofit2.Call;

public class PatientDetailViewModel extends ListViewModel implements FragmentViewModel {

    private String patientId;

    /**
     * Null until the first response arrives, then replaced on each response.
     */
    public ObservableValue<PatientBean> patient = new ObservableValue<>();

    public ObservableBoolean showMore = new ObservableBoolean();

    public PatientDetailViewModel(String patientId) {
        this.patientId = patientId;

    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getPatientDetail(patientId);
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        patient.setValue((PatientBean) data);
    }

    public void onChatClicked(View v) {
        // Before the detail loads there is no user_key to pass, so the tap is ignored.
        if (patient.getValue() == null) return;
        startActivity(new Intent(v.getContext(), MsgChatDetailActivity.class).putExtra("user_key", patient.getValue().user_key));
    }

    public void onExpandClicked(View v) {
        // showMore starts false and changes only through these two clicks.
        showMore.set(true);
    }

    public void onCollapseClicked(View v) {
        showMore.set(false);
    }

    @Override
    public void onRetryClick(View v) {
        refresh();
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.patient_detail));
        return title;
    }
}
