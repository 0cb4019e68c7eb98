/*
 * Item view model for a comment message row, deriving the background, the display name and a type
 * check from the bound MsgCommentBean.
 */
package unnamed;

import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgCommentBean;

public class MsgCommentItemViewModel extends ItemViewModel<MsgCommentBean> {

    public int getBackgroundColor() {
        // New comments get the highlight color and seen ones get white; both are color resource
        // ids, not color values.
        return data.is_new ? R.color.c_F0FBFF : com.selledex.share.R.color.white;
    }

    public String getDisplayName() {
        // A non-empty doctor_id marks a doctor reply, whose nickname is wrapped in the
        // msg_reply_doctor_name format.
        if (TextUtils.isEmpty(data.doctor_id)) {
            return data.nick_name;
        } else {
            return ResourceUtils.getFormattedString(R.string.msg_reply_doctor_name, data.nick_name);
        }
    }

    public boolean isZeroType() {
        // True only when type is exactly "0"; TextUtils.equals returns false for null.
        if (TextUtils.equals(data.type, "0")) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_comment;
    }
}
