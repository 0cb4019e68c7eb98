/*
 * Header cell for one weekday of the reservation view, with background and text color driven by
 * is_selected and the item's index.
 */
package unnamed;

import android.support.annotation.ColorRes;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveWeekDayBean;

/**
 * 接诊单星期栏目
 */
public class ReserveWeekDayHeaderItem extends ItemViewModel<ReserveWeekDayBean> {

    public int position;

    /**
     * Returns a drawable for the selected day but a plain color resource otherwise, so the binding
     * must accept either kind of id.
     */
    public int getBackgroundRes() {
        if (getItem().is_selected) {
            return R.drawable.bg_btn_myschedule;
        } else {
            return com.selledex.share.R.color.white;
        }
    }

    @ColorRes
    public int getTextColor() {
        // Selection takes priority: a selected day is white even where the index check would give
        // the accent color.
        if (getItem().is_selected) {
            return ResourceUtils.getColor(com.selledex.share.R.color.white);
        }else if (CommonUtils.isOverFour(index)) {
            return ResourceUtils.getColor(R.color.c_FF5A79);
        }
        return ResourceUtils.getColor(com.selledex.base.R.color.black);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reserve_weekday_header;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
