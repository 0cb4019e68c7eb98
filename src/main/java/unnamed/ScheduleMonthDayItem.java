/*
 * Colors one day cell of the monthly schedule grid from its column in the week row, whether the
 * day is in the current month, and whether it has a morning slot.
 */
package unnamed;

import android.support.annotation.ColorRes;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleMonthDayBean;

public class ScheduleMonthDayItem extends ItemViewModel<ScheduleMonthDayBean> {

    public int position;

    public ScheduleMonthDayItem(int position) {
        this.position = position;
    }

    public boolean hasMorningSchedule() {
        // A missing am or an empty reservation_type means no morning slot, while a null type still
        // counts as one.
        return getItem().am != null && !"".equals(getItem().am.reservation_type);
    }

    public boolean hasAfternoonSchedule() {
        return getItem().pm != null && !"".equals(getItem().pm.reservation_type);
    }

    @ColorRes
    public int getTextColor() {
        // column within the week row
        if(CommonUtils.isOverFour(index % 7)) {
            if(getItem().in_curr_month) {
                return ResourceUtils.getColor(R.color.c_FF5A79);
            } else {
                return ResourceUtils.getColor(R.color.c_FDA1B3);
            }
        } else {
            if(getItem().in_curr_month) {
                // Only the morning slot affects the color, so a current-month day with only an
                // afternoon slot gets the gray text.
                if(hasMorningSchedule()) {
                    return ResourceUtils.getColor(com.selledex.share.R.color.white);
                } else {
                    return ResourceUtils.getColor(com.selledex.base.R.color.c_999999);
                }
            } else {
                return ResourceUtils.getColor(R.color.c_9B9B9B);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_month_day;
    }
}
