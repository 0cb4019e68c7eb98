/*
 * Binds a PersonRefundBean to item_person_refund; the class supplies only the layout id.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PersonRefundBean;

public class PersonRefundItem extends ItemViewModel<PersonRefundBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_person_refund;
    }
}
