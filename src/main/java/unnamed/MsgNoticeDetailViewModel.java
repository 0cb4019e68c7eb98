package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeDetailItem;
import com.selledex.doctor.domain.GMResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class MsgNoticeDetailViewModel extends ListDataSource<MsgNoticeDetailItem> implements FragmentViewModel {

    public ObservableValue<String> title = new ObservableValue<String>();
    public ObservableValue<String> noticeType = new ObservableValue<>();

    @NonNull
    @Override
    public ItemViewModel<MsgNoticeDetailItem> createViewHolder(int itemType) {
        // View types 0, 1 and 2 match the values getItemViewType returns for notice types 1, 2 or
        // 3, and 4.
        switch (itemType) {
            case 0:
                return new MsgAppointmentDetailItem();
            case 1:
                return new MsgVerifyServiceDetailItem();
            case 2:
                return new MsgDiaryDetailItem();
            // Reached for -1, which getItemViewType returns for an unknown or null notice type.
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int pos) {
        // Depends only on noticeType, so every row gets the same type: "1" gives 0, "2" or "3"
        // gives 1, "4" gives 2, and anything else, including null, gives -1.
        if ("1".equals(noticeType.getValue())) {
            return 0;
        } else if ("2".equals(noticeType.getValue()) || "3".equals(noticeType.getValue())) {
            return 1;
        } else if ("4".equals(noticeType.getValue())) {
            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public Call createCall() {
        // noticeType must be set before the first load, because its value is sent as the filter.
        return ApiManager.getApiService().getNoticeDetails(page, noticeType.getValue());
    }

    @Override
    public void onRetryClick(View v) {
        refresh();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }

    /**
     * Changing the type changes both the request filter and the view type of every row.
     */
    public void setNoticeType(String type) {
        this.noticeType.setValue(type);
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<MsgNoticeDetailItem>) data);
    }

    @Override
    public void onItemClick(WeakReference<View> v, MsgNoticeDetailItem data, int pos) {
        super.onItemClick(v, data, pos);
        if (TextUtils.isEmpty(data.url)) return;
        if (data.url.startsWith("gmdoctor://")) {
            try {
                Uri uri = Uri.parse(data.url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The new-task flag lets the view's context start the activity even when that
                // context is not an activity.
                v.get().getContext().startActivity(i);
            } catch (Exception e) {
                // Any exception from parsing or starting is printed, and the tap does nothing.
                e.printStackTrace();
            }
        }
    }

}
