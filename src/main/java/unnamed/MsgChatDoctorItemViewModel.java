/*
 * Binds one doctor entry from the chat history to its row layout, with no logic of its own.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatHistoryDoctorItem;

public class MsgChatDoctorItemViewModel extends ItemViewModel<MsgChatHistoryDoctorItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_chat_doctor;
    }
}
