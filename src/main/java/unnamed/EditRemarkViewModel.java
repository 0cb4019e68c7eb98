/*
 * Edits the remark a doctor keeps for a user, keyed by userKey and doctorUserId. Loading goes
 * through createCall, which itself sends getRemark as request 0 and returns null; that response
 * fills remark. The done action sends editRemark as request 1 with the current remark, and its
 * response shows the server message and closes the screen.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.EidtRemarkBean;
import com.selledex.doctor.domain.GMResponse;

import retrofit2.Call;

public class EditRemarkViewModel extends ListViewModel implements ActivityViewModel {
    private String userKey;
    private String doctorUserId;
    public ObservableValue<String> remark = new ObservableValue<>();

    public EditRemarkViewModel(String userKey, String doctorUserId) {
        this.userKey = userKey;
        this.doctorUserId = doctorUserId;
    }

    @Override
    public Call createCall() {
        request(0, ApiManager.getApiService().getRemark(userKey, doctorUserId));
        return null;
    }

    @Override
    public ObservableValue<String> getToolbarTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.personal_edit_remark));
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getActionTitle() {
        return new ObservableValue<>(ResourceUtils.getString(R.string.done));
    }

    @Override
    public void onActionClick(View v) {
        // Sends whatever remark holds at the time of the click, which is the trimmed text from
        // onRemarkChanged or the loaded value if nothing was typed.
        request(1, ApiManager.getApiService().editRemark(userKey, doctorUserId, remark.getValue()));
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        switch (originId) {
            case 0:
                // The tag must be an EidtRemarkBean; its comment becomes the bound remark.
                remark.setValue(((EidtRemarkBean) tag).comment);
                break;
            case 1:
                ToastUtils.showMessage(resource.message);
                finish();
                break;
        }
    }

    public void onRemarkChanged(Editable s) {
        // Trims on every edit, so "  hi " is stored and sent as "hi". The text box itself is not
        // rewritten here.
        remark.setValue(s.toString().trim());
    }
}
