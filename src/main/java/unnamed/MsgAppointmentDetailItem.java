/*
 * Binds a MsgNoticeDetailItem to the appointment notice layout; the class defines only the layout
 * id.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeDetailItem;

/**
 * 预约
 */
public class MsgAppointmentDetailItem extends ItemViewModel<MsgNoticeDetailItem> {
    @Override
    public int getLayoutId() {
        return  R.layout.item_msg_notice_appointment_detail;
    }
}
