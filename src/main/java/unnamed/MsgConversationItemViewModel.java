/*
 * Item view model for a chat conversation row, highlighting conversations with unread messages and
 * marking doctors in the display name.
 */
package unnamed;

import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatHistoryItem;

public class MsgConversationItemViewModel extends ItemViewModel<MsgChatHistoryItem> {

    public int getBackgroundColor() {
        // Any positive unread count selects the highlight color resource; zero selects white.
        return data.unread_num > 0 ? R.color.c_F0FBFF : com.selledex.share.R.color.white;
    }

    public String getDisplayName() {
        // When doctor_id is set, the doctor string is appended straight after the nickname, with
        // no separator.
        if (TextUtils.isEmpty(data.doctor_id)) {
            return data.nickname;
        }
        return data.nickname + ResourceUtils.getString(R.string.doctor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_conversation;
    }
}
