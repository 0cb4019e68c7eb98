/*
 * Backs a management screen whose state is a fixed title and the hospital agent flag passed in at
 * construction. loadData sends request 0 with false as the base request's third argument, and the
 * response only toasts the server's message.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.domain.GMResponse;

public class PersonManageViewModel extends BaseViewModel implements FragmentViewModel {

    /**
     * Field initializers run before this body, so allowHospitalAgent already exists when it is
     * set.
     */
    public PersonManageViewModel(boolean allow_hospital_agent) {
        allowHospitalAgent.set(allow_hospital_agent);
    }

    public ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.personal_manage_title));
    public ObservableBoolean allowHospitalAgent = new ObservableBoolean();

    @Override
    public void onBackClick(View view) {
        finish();
    }

    public void loadData() {
        request(0, ApiManager.getApiService().requestPersonManage(), false);
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        switch (requestCode) {
            case 0:
                ToastUtils.show(response.message);
                break;
        }
    }
}
