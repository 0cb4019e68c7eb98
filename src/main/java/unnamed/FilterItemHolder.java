/*
 * Item view model that binds a FilterItemBean to the normal filter item layout.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.FilterItemBean;

public class FilterItemHolder extends ItemViewModel<FilterItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_filter_normal;
    }
}
