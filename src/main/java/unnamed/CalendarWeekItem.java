/*
 * Binds one CalendarWeekBean to a week cell of item_schedule_calendar_week. Both color getters
 * check is_current first and is_clickable second, so a current day keeps its highlight even when
 * it is not clickable.
 */
package unnamed;

import android.support.annotation.ColorRes;

import com.selledex.doctor.bean.CalendarWeekBean;
import com.selledex.share.R;

public class CalendarWeekItem extends ItemViewModel<CalendarWeekBean> {

    public int position;

    @ColorRes
    public int getTextColor() {
        // A current day gets white text, a day that is not clickable gets the outdated-number
        // color, and every other day gets black.
        if(getItem().is_current) {
            return ResourceUtils.getColor(R.color.white);
        } else if(!getItem().is_clickable) {
            return ResourceUtils.getColor(com.selledex.doctor.R.color.personal_schedule_outdate_number_bg);
        }else {
            return ResourceUtils.getColor(com.selledex.base.R.color.black);
        }
    }

    /**
     * Returns color resource ids directly rather than resolved colors, unlike getTextColor.
     */
    public int getBackgroundColor() {
        if(getItem().is_current) {
            return com.selledex.doctor.R.color.c_6FD3C9;
        } else if (!getItem().is_clickable) {
            return com.selledex.doctor.R.color.edit_cover_after_image_header_line;
        } else {
            return com.selledex.doctor.R.color.c_F5F5F5;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return com.selledex.doctor.R.layout.item_schedule_calendar_week;
    }
}
