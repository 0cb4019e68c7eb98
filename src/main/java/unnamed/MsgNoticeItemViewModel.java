/*
 * Binds a notice message item to its row layout, with no logic of its own.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeItem;

public class MsgNoticeItemViewModel extends ItemViewModel<MsgNoticeItem> {

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_notice;
    }
}
