/*
 * List data source for invitations to answer questions. createCall fetches the list, onResponse
 * passes each returned batch of beans to addItems, and each row is rendered by
 * MsgInviteAnswerItemViewModel. Tapping a row opens the question detail screen for that item's id,
 * and back finishes the host.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.MsgInviteDoctorItemBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.topic.QuestionDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class InviteAnswerListViewModel extends ListDataSource<MsgInviteDoctorItemBean> implements FragmentViewModel {

    @NonNull
    @Override
    public ItemViewModel<MsgInviteDoctorItemBean> createViewHolder(int viewType) {
        return new MsgInviteAnswerItemViewModel();
    }

    @Override
    public ObservableValue<String> getTitle() {
        // Each call builds a new observable holding the localized title, so different callers do
        // not share one instance.
        ObservableValue<String> observableValue = new ObservableValue<>();
        observableValue.setValue(ResourceUtils.getString(R.string.message_item_invite_answer));
        return observableValue;
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getInviteAnswerList();
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        super.onResponse(requestCode, data, response);
        // Unchecked cast: the response data must be a list of MsgInviteDoctorItemBean.
        List<MsgInviteDoctorItemBean> datas = (List<MsgInviteDoctorItemBean>) data;
        addItems(datas);
    }

    @Override
    public void onItemClick(WeakReference<View> view, MsgInviteDoctorItemBean itemBean, int position) {
        super.onItemClick(view, itemBean, position);
        Intent intent = new Intent(BaseApp.context, QuestionDetailActivity.class);
        // The tapped item's id travels to the detail screen as the question_id extra.
        intent.putExtra("question_id", itemBean.id);
        startActivity(intent);
    }
}
