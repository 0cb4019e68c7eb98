package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgCommentBean;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class MsgCommentViewModel extends ListDataSource<MsgCommentBean> implements FragmentViewModel {

    private String userId;

    /**
     * The all tab sets "0" and the unread tab sets "1".
     */
    public final ObservableValue<String> filterType = new ObservableValue<>();

    public MsgCommentViewModel(String userId) {
        this.userId = userId;
    }

    @NonNull
    @Override
    public ItemViewModel createViewHolder(int itemType) {
        return new MsgCommentItemViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getComments(page, userId);
    }

    @Override
    public void onRetryClick(View v) {
        refresh();
    }

    public void onAllTabClicked(View v) {
        filterType.setValue("0");
    }

    public void onUnreadTabClicked(View v) {
        filterType.setValue("1");
    }

    @Override
    public ObservableValue<String> getTitle() {
        // Builds a new observable on each call, holding the comment item string.
        ObservableValue<String> title = new ObservableValue<>();
        title.setValue(ResourceUtils.getString(R.string.message_item_comment));
        return title;
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<MsgCommentBean>) data);
    }

    @Override
    public void onItemClick(WeakReference<View> v, MsgCommentBean data, int pos) {
        super.onItemClick(v, data, pos);
        // Cleared before the deleted check, so even a deleted comment stops being marked new.
        data.is_new = false;
        if (data.is_deleted) {
            ToastUtils.showToast(R.string.inbox_topic_delete_hint);
        } else {
            if (TextUtils.isEmpty(data.url)) return;
            // Only links with this prefix are opened; for example, an https url falls through with
            // no action.
            if (data.url.startsWith("gmdoctor://")) {
                try {
                    Uri uri = Uri.parse(data.url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    // Any exception from parsing or starting the activity is printed, and the tap
                    // is ignored.
                    e.printStackTrace();
                }

            }
        }
    }

}
