/*
 * Header cell for a day label in the month grid, colored by the item's index.
 */
package unnamed;

import android.support.annotation.ColorRes;

import com.selledex.doctor.R;

public class MonthDayHeaderItem extends ItemViewModel<String> {
    public int position;

    public MonthDayHeaderItem(int position) {
        this.position = position;
    }

    @ColorRes
    public int getTextColor() {
        // Reads the inherited index, not the position passed to the constructor; indexes for which
        // CommonUtils.isOverFour holds get the accent color.
        if(CommonUtils.isOverFour(index)) {
            return ResourceUtils.getColor(R.color.c_FF5A79);
        } else {
            return ResourceUtils.getColor(R.color.c_333333);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule_month_day_header;
    }
}
