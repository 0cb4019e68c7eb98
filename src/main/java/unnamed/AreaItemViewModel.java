/*
 * Binds one area-code row and colors its text by whether the row's bean is chosen.
 */
package unnamed;

import com.selledex.base.R;
import com.selledex.doctor.bean.AreaBean;

public class AreaItemViewModel extends ItemViewModel<AreaBean> {

    @Override
    public int getLayoutId() {
        return com.selledex.doctor.R.layout.item_register_area_code;
    }

    /**
     * Colors come from the base module's R, while the layout uses the doctor module's R; the two R
     * classes are different.
     */
    public int getTextColor() {
        if (getData().isChoosed) {
            return ResourceUtils.getColor(R.color.main);
        } else {
            return ResourceUtils.getColor(R.color.f_content);
        }
    }
}
