/*
 * Shows one ScheduleListBean with a morning (am) and an afternoon (pm) slot in item_schedule.
 * Editing opens EditTemplateActivity with the bean as JSON, tagged "schedule", using request code
 * 10.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleListBean;
import com.selledex.doctor.ui.home.EditTemplateActivity;

public class ScheduleItem extends ItemViewModel<ScheduleListBean> {

    public boolean hasMorningSchedule() {
        // A slot counts as scheduled when it is present and its reservation_type is not the empty
        // string; a null type also counts as scheduled, because "".equals(null) is false.
        return item.am != null && !"".equals(item.am.reservation_type);
    }

    public boolean hasAfternoonSchedule() {
        return item.pm != null && !"".equals(item.pm.reservation_type);
    }

    public String getMorningTimeText() {
        // Reads item.am without a check, so it is only valid when hasMorningSchedule holds; for
        // example, a start of 08:00 and an end of 12:00 give "上午 08:00-12:00".
        return "上午 " + item.am.start_time + "-" + item.am.end_time;
    }

    public String getAfternoonTimeText() {
        return "下午 " + item.pm.start_time + "-" + item.pm.end_time;
    }

    public String getMorningTypeText() {
        // A reservation_type that is missing from labels yields null.
        return AppConfig2.ReservationLabels.labels.get(item.am.reservation_type);
    }

    public String getAfternoonTypeText() {
        return AppConfig2.ReservationLabels.labels.get(item.pm.reservation_type);
    }

    public void onEditClick(View view) {
        startActivityForResult(new Intent(view.getContext(), EditTemplateActivity.class)
                .putExtra("template", JsonUtils.toJson(item))
                .putExtra("from", "schedule"), 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule;
    }
}
