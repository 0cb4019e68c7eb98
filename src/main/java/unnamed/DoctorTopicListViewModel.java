/*
 * Lists a doctor's topics page by page, resolves the signed-in doctor when no id is given, and in
 * "chat" mode works as a picker for sharing a topic into a chat. createCall requests
 * getDoctorTopics for the resolved id and page, and responses are appended as TopicBeans. Outside
 * chat mode a tap opens TopicDetailActivity for the topic id with request code 292. In chat mode
 * openChatShare shows ShareToChatDialog, and a confirm finishes with RESULT_OK and a type 4 intent
 * built from the topic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.TopicBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.MsgChatDetailActivity;
import com.selledex.doctor.ui.topic.TopicDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class DoctorTopicListViewModel extends ListDataSource<TopicBean> implements FragmentViewModel {
    private String doctorName;
    private String doctorId;
    private String sourceType;
    private boolean isOwnProfile = false;

    public DoctorTopicListViewModel(String doctorId, String doctorName, String sourceType) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        // Same cached-id lookup as the diary and service lists, including the "my" default.
        String myDoctorID = CacheManager.getCache(AppConfig2.USER_PREFS).getString("doctor_id", "my");
        // 未传入医生ID时展示当前登录医生自己的帖子
        if (TextUtils.isEmpty(this.doctorId)) {
            isOwnProfile = true;
            this.doctorId = myDoctorID;
            this.doctorName = ResourceUtils.getString(R.string.menu_bar_personal);
        } else if (myDoctorID.equals(doctorId)) {
            isOwnProfile = true;
            this.doctorName = ResourceUtils.getString(R.string.menu_bar_personal);
        }
        this.sourceType = sourceType;
    }

    @Override
    public
    @NonNull
    ItemViewModel createViewHolder(int viewType) {
        // One row type for every viewType, whether or not the list is the doctor's own.
        return new TopicDoctorItemViewModel();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getDoctorTopics(doctorId, page);
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> t = new ObservableValue<>();
        t.setValue(ResourceUtils.getFormattedString(R.string.topic_list_about_doctor, doctorName));
        return t;
    }

    @Override
    public void onResponse(int originId, Object tag, GMResponse resource) {
        super.onResponse(originId, tag, resource);
        this.addItems((List<TopicBean>) tag);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> srv) {
        LinearDividerDecoration deco = (LinearDividerDecoration) super.createItemDecoration(srv);
        deco.setDividerFromResource(srv.get().getContext(), R.drawable.list_divider_height01);
        return deco;
    }

    @Override
    public void onItemClick(WeakReference<View> reference, TopicBean data, int position) {
        super.onItemClick(reference, data, position);
        if ("chat".equals(sourceType)) {
            openChatShare(reference.get().getContext(), data);
        } else {
            Intent intent = new Intent(reference.get().getContext(), TopicDetailActivity.class);
            intent.putExtra("topic_id", data.id);
            // Started for a result under request code 292 rather than with a plain start.
            startActivityForResult(intent, 292);
        }
    }

    private void openChatShare(final Context context, final TopicBean topic) {
        new ShareToChatDialog(context)
                .setTopic(topic)
                .setListener(new ShareToChatDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String id) {
                        // Built from the dialog's context rather than the application context used
                        // by the service list, and returned through finishWithResult instead of
                        // being started.
                        Intent intent = new Intent(context, MsgChatDetailActivity.class);
                        intent.putExtra("chat_share_id", id);
                        intent.putExtra("type", 4);
                        intent.putExtra("send_title", context.getString(R.string.personal_item_whose_publish, topic.user_name));
                        intent.putExtra("send_text", topic.content);
                        // Only the first image's thumbnail is sent. An empty image list adds no
                        // send_image extra, and topic.images must be non-null.
                        if (topic.images.size() > 0) {
                            intent.putExtra("send_image", topic.images.get(0).image_thumb);
                        }
                        finishWithResult(Activity.RESULT_OK, intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }
}
