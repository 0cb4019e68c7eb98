package unnamed;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.ContentBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.ui.message.ContentActivity;
import com.selledex.doctor.ui.message.InviteAnswerListActivity;
import com.selledex.doctor.ui.message.MsgChatHistoryActivity;
import com.selledex.doctor.ui.message.MsgCommentActivity;
import com.selledex.doctor.ui.message.NotiCategoryActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

/**
 * Message home screen: section entries above a bulletin list. redDotListener reports whether any
 * unread count remains, for the tab badge.
 */
public class MsgHomeViewModel extends ListDataSource<ContentBean> implements TitleProvider {
    public final ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.menu_bar_msg));
    public ObservableBoolean hasReplyMessage = new ObservableBoolean(false);
    public ObservableBoolean hasNotification = new ObservableBoolean(false);
    public ObservableBoolean hasInviteQuestion = new ObservableBoolean(false);
    public RedDotListener  redDotListener;

    public MsgHomeViewModel(RedDotListener redDotListener) {
        this.redDotListener = redDotListener;
        header.setLayout(R.layout.layout_header_msg_home);
        // Whenever remind changes, the per-section dots are recomputed.
        remind.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                refreshRedDots();
            }
        });
    }

    /***
     * Red dot controller interface
     */
    public interface RedDotListener {
        void onRedDotChanged(boolean visible);
    }

    @Override
    public ItemViewModel createViewHolder(int itemType) {
        return new BulletinItemViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.load_more;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> rvRef) {
        // Returning null means no dividers between bulletins.
        return null;
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getMessageHome(page);
    }

    @Override
    public void onResponse(int id, Object data, GMResponse r) {
        super.onResponse(id, data, r);
        addItems((List<ContentBean>) data, true);
    }

    /**
     * No count is zeroed here. The badge stays on while notification or reply counts are above
     * zero.
     */
    public void onChatHistoryClicked(View v) {
        startActivity(new Intent(v.getContext(), MsgChatHistoryActivity.class));
        if (remind.getValue() != null) {
            redDotListener.onRedDotChanged(remind.getValue().getNotification_num() > 0 || remind.getValue().getReply_msg_num() > 0);
        }
    }

    /**
     * Zeroes the reply count on the local bean, then keeps the badge only if notifications or
     * private messages remain.
     */
    public void onCommentClicked(View v) {
        startActivity(new Intent(v.getContext(), MsgCommentActivity.class));
        if (remind.getValue() != null) {
            remind.getValue().setReply_msg_num(0);
            redDotListener.onRedDotChanged(remind.getValue().getNotification_num() > 0 || remind.getValue().getPrivate_num() > 0);
        }
    }

    /**
     * Zeroes the notification count, then keeps the badge only if private messages or replies
     * remain.
     */
    public void onNotificationClicked(View v) {
        startActivity(new Intent(v.getContext(), NotiCategoryActivity.class));
        if (remind.getValue() != null) {
            remind.getValue().setNotification_num(0);
            redDotListener.onRedDotChanged(remind.getValue().getPrivate_num() > 0 || remind.getValue().getReply_msg_num() > 0);
        }
    }


    /**
     * Zeroes the invite count. The badge then depends only on the private and reply counts.
     */
    public void onInviteClicked(View v) {
        startActivity(new Intent(v.getContext(), InviteAnswerListActivity.class));
        if (remind.getValue() != null) {
            remind.getValue().setInvite_question_num(0);
            redDotListener.onRedDotChanged(remind.getValue().getPrivate_num() > 0 || remind.getValue().getReply_msg_num() > 0);
        }
    }

    @Override
    public void onItemClick(WeakReference viewRef, ContentBean data, int position) {
        super.onItemClick(viewRef, data, position);
        startActivity(new Intent(BaseApp.appContext, ContentActivity.class).putExtra("content_id", data.id));
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }


    /**
     * Does nothing while remind is null. Any non-zero count, negative included, turns its dot
     * on.
     */
    public void refreshRedDots() {
        if (remind.getValue() != null) {
            hasReplyMessage.set(remind.getValue().getReply_msg_num() != 0);
            hasNotification.set(remind.getValue().getNotification_num() != 0);
            hasInviteQuestion.set(remind.getValue().getInvite_question_num() != 0);
        }
    }
}
