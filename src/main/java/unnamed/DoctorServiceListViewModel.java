/*
 * Lists a doctor's services, and works as a picker when sourceType is "chat". The constructor
 * decides whether the list is the signed-in doctor's own, and that choice picks the row view
 * model, the divider and whether the toolbar shows a detail action. createCall pages through
 * getDoctorServices for the resolved id. In chat mode a row tap opens ShareToChatDialog, and a
 * confirm finishes with RESULT_OK and a share intent; outside chat mode a tap runs only the base
 * handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.ServiceBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;
import com.selledex.doctor.ui.personal.ServiceSaleDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class DoctorServiceListViewModel extends ListDataSource<ServiceBean> implements ActivityViewModel {
    private String doctorId;
    private String doctorName;
    /**
     * "chat" switches rows and taps into the share-to-chat flow. Any other value, including null,
     * keeps the plain list.
     */
    private String sourceType;
    private boolean isOwnProfile = false;

    public DoctorServiceListViewModel(String doctorId, String doctorName, String sourceType) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.sourceType = sourceType;

        String myDoctorID = CacheManager.getCache(AppConfig2.USER_PREFS).getString("doctor_id", "my");
        // 未传入医生ID时展示当前登录医生自己的服务
        if (TextUtils.isEmpty(this.doctorId)) {
            isOwnProfile = true;
            this.doctorId = myDoctorID;
            this.doctorName = ResourceUtils.getString(R.string.menu_bar_personal);
        } else if (myDoctorID.equals(doctorId)) {
            isOwnProfile = true;
            // Unlike the diary list, a matching explicit id also replaces the name with the
            // personal-menu label.
            this.doctorName = ResourceUtils.getString(R.string.menu_bar_personal);
        }
    }

    @NonNull
    @Override
    public ItemViewModel createViewHolder(int viewType) {
        // Own-profile rows get ServiceItemViewModel, told whether chat mode is on. Other doctors'
        // rows are DoctorServiceItem whatever sourceType is.
        return isOwnProfile ? new ServiceItemViewModel("chat".equals(sourceType)) : new DoctorServiceItem();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> reference) {
        LinearDividerDecoration deco = (LinearDividerDecoration) super.createItemDecoration(reference);
        if (isOwnProfile) {
            // The own list uses the list_divider_height10 drawable and other lists use
            // list_divider_height01, matching the two row types chosen in createViewHolder.
            deco.setDividerFromResource(reference.get().getContext(), R.drawable.list_divider_height10);
        } else {
            deco.setDividerFromResource(reference.get().getContext(), R.drawable.list_divider_height01);
        }
        return deco;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getDoctorServices(doctorId, page);
    }

    @Override
    public ObservableValue<String> getToolbarTitle() {
        ObservableValue<String> t = new ObservableValue<>();
        t.setValue(ResourceUtils.getFormattedString(R.string.service_list_about_doctor, doctorName));
        return t;
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        this.addItems((List<ServiceBean>) tag);
    }

    @Override
    public ObservableValue<String> getActionTitle() {
        if (isOwnProfile) {
            ObservableValue<String> t = new ObservableValue<>();
            t.setValue(ResourceUtils.getString(R.string.detail));
            return t;
        }
        // Other doctors' lists get a null action title.
        return null;
    }

    @Override
    public void onActionClick(View v) {
        // Starts ServiceSaleDetailActivity with no extras, so doctorId is not passed on.
        startActivity(new Intent(v.getContext(), ServiceSaleDetailActivity.class));
    }

    @Override
    public void onItemClick(WeakReference<View> reference, final ServiceBean data, int position) {
        super.onItemClick(reference, data, position);
        if ("chat".equals(sourceType)) {
            new ShareToChatDialog(reference.get().getContext())
                    .setService(data)
                    .setListener(new ShareToChatDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String id) {
                            // This intent is not started here; it goes to finishWithResult as the
                            // result. Type 3 is used for services, where the topic list uses 4,
                            // and data.share_data.qq must be non-null.
                            Intent intent = new Intent(BaseApp.appContext, MsgChatDetailActivity.class);
                            intent.putExtra("chat_share_id", id);
                            intent.putExtra("type", 3);
                            intent.putExtra("send_title", data.share_data.qq.title);
                            intent.putExtra("send_text", data.share_data.qq.content);
                            intent.putExtra("send_image", data.image);
                            finishWithResult(Activity.RESULT_OK, intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
