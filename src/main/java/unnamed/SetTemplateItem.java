/*
 * Shows one template ScheduleListBean with morning (am) and afternoon (pm) slots in
 * item_set_template. Editing opens EditTemplateActivity with the bean as JSON, tagged "template",
 * using request code 101.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleListBean;
import com.selledex.doctor.ui.home.EditTemplateActivity;

public class SetTemplateItem extends ItemViewModel<ScheduleListBean> {


    public boolean hasMorningSchedule() {
        // A slot counts as set when am is present and its reservation_type is not the empty
        // string; a null type still counts as set.
        return item.am != null && !"".equals(item.am.reservation_type);
    }

    public boolean hasAfternoonSchedule() {
        return item.pm != null && !"".equals(item.pm.reservation_type);
    }

    public String getMorningTimeText() {
        // Reads item.am unchecked, so it is only valid when hasMorningSchedule holds; for example,
        // 09:00 to 11:30 gives "上午 09:00-11:30".
        return "上午 " + item.am.start_time + "-" + item.am.end_time;
    }

    public String getAfternoonTimeText() {
        return "下午 " + item.pm.start_time + "-" + item.pm.end_time;
    }

    public String getMorningTypeText() {
        // Returns null for a reservation_type that has no entry in labels.
        return AppConfig2.ReservationLabels.labels.get(item.am.reservation_type);
    }

    public String getAfternoonTypeText() {
        return AppConfig2.ReservationLabels.labels.get(item.pm.reservation_type);
    }

    public void onEditClick(View view) {
        startActivityForResult(new Intent(view.getContext(), EditTemplateActivity.class)
                .putExtra("template", JsonUtils.toJson(item))
                .putExtra("from", "template"), 101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_set_template;
    }
}
