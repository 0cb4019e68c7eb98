/*
 * Binds a MsgNoticeDetailItem to item_msg_diary_detail, defining only which layout to inflate.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeDetailItem;

/**
 * 日记
 */
public class MsgDiaryDetailItem extends ItemViewModel<MsgNoticeDetailItem> {
    @Override
    public int getLayoutId() {
        return  R.layout.item_msg_diary_detail;
    }
}
