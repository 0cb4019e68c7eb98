package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveRejectReason;

public class ReserveRejectReasonItem extends ItemViewModel<ReserveRejectReason> {

    /**
     * Row model for one reject reason, bound through its own layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_reserve_reject_reason;
    }
}
