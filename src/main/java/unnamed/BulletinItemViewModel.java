/*
 * Binds a ContentBean to a bulletin row, exposing its title and date for the layout.
 */
package unnamed;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ContentBean;

public class BulletinItemViewModel extends ItemViewModel<ContentBean> {
    private int itemWidth;

    public BulletinItemViewModel() {
        // Two fifths of the screen width with integer division; e.g. a 1080 px screen gives 2160 /
        // 5 = 432.
        itemWidth = DeviceInfo.getScreenWidth() * 2 / 5;
    }

    public String getTitle(){
        return data.title;
    }

    public String getDate(){return data.date;}

    @Override
    public int getLayoutId() {
        return R.layout.item_bulletin;
    }
}
