/*
 * Binds an AddressBean to the address search result row layout, with no logic of its own.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AddressBean;

public class AddressSearchItemViewModel extends ItemViewModel<AddressBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_address_search;
    }
}
