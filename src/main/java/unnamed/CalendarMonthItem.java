/*
 * Binds one CalendarMonthBean to a month cell of item_schedule_calendar_month, and picks its text
 * and background colors from the bean's is_current flag.
 */
package unnamed;

import android.support.annotation.ColorRes;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.CalendarMonthBean;

public class CalendarMonthItem extends ItemViewModel<CalendarMonthBean> {

    public int position;

    @ColorRes
    public int getTextColor() {
        if (getItem().is_current) {
            return ResourceUtils.getColor(R.color.c_6FD3C9);
        } else {
            return ResourceUtils.getColor(com.selledex.base.R.color.black);
        }
    }

    /**
     * Unlike getTextColor, this returns the color resource id itself and does not pass it through
     * ResourceUtils.getColor.
     */
    public int getBackgroundColor() {
        return getItem().is_current ? R.color.c_F5F5F5 : com.selledex.share.R.color.white;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_calendar_month;
    }
}
