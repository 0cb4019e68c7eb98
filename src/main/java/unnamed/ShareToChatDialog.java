/*
 * Wraps a two-item dialog that asks whether to send a picked service or topic to the other side. A
 * caller sets the content with setService or setTopic, which store the id and show the name or
 * content as the subtitle, then sets a listener and calls show. A tap dismisses the dialog and
 * then calls onConfirm with the stored id, or onCancel.
 */
package unnamed;

import android.content.Context;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ServiceBean;
import com.selledex.doctor.bean.TopicBean;
import com.selledex.uikit.view.WMDialog;

/**
 * @desc 分享到私信确认 dialog
 * Asks whether the picked service or topic is sent into the chat. Confirm hands its id to the
 * listener, which the chat sends as chat_share_id.
 */
public class ShareToChatDialog {
    private final WMDialog dialog;
    /**
     * Holds the id from whichever of setService or setTopic ran last, and stays null if neither
     * ran.
     */
    private String shareId;
    private OnConfirmListener listener;

    public ShareToChatDialog(Context context) {
        dialog = new WMDialog(context);
        dialog.setTitle("发送给对方");
        // The item order fixes the index meaning used in show: 0 confirms and 1 cancels.
        dialog.setItemStrings(new int[]{R.string.confirm, R.string.cancel});
    }

    public ShareToChatDialog setService(ServiceBean service) {
        shareId = service.id;
        dialog.setSubtitle(service.name);
        return this;
    }

    public ShareToChatDialog setTopic(TopicBean topic) {
        shareId = topic.id;
        dialog.setSubtitle(topic.content);
        return this;
    }

    public ShareToChatDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Item 0 confirms, item 1 cancels; either closes the dialog first.
     */
    public void show() {
        // The handler reads listener and shareId only when tapped, so setters called after show
        // still take effect.
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                dialog.dismiss();
                if (index == 0) {
                    // A listener must be set before any tap, since both branches call it. Any
                    // index other than 0 counts as cancel.
                    listener.onConfirm(shareId);
                } else {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    public interface OnConfirmListener {
        void onConfirm(String id);

        void onCancel();
    }
}
