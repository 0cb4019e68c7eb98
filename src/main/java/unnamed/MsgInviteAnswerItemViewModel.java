/*
 * Row view model for one answer invitation in InviteAnswerListViewModel's list, supplying only its
 * layout.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgInviteDoctorItemBean;

public class MsgInviteAnswerItemViewModel extends ItemViewModel<MsgInviteDoctorItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_invite_answer;
    }
}
