/*
 * Edits one schedule entry made of a morning (am) half and an afternoon (pm) half, as a template
 * or as a real schedule depending on the type passed in. The schedule observable is the single
 * source of truth: pickers write the reservation type and the start and end times into its am or
 * pm ScheduleBean. refreshItems then rebuilds amItems and pmItems from it for the two
 * RecyclerViews. Address rows launch the address list for a result with request codes 102 (am) and
 * 103 (pm). In template mode the action button returns the schedule as JSON to the caller;
 * otherwise it sends the schedule to the server, and back returns it as JSON.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.databinding.ObservableArrayList;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.bean.ScheduleBean;
import com.selledex.doctor.bean.ScheduleListBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;
import com.selledex.doctor.ui.personal.AddressListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class ScheduleEditViewModel extends BaseViewModel implements ActivityViewModel {
    /**
     * Every mode check compares only with "template", so any other value, null included, means
     * schedule mode.
     */
    private String type;

    /**
     * Toolbar title and action button label, set by the constructor according to type.
     */
    private ObservableValue<String> leftText = new ObservableValue<>();
    private ObservableValue<String> rightText = new ObservableValue<>();

    /**
     * Rows for the am list; each map holds a "title" and a "desc" entry, filled by fillItems and
     * read by TemplateAmItemViewModel.
     */
    public ObservableArrayList<Map<String, String>> amItems = new ObservableArrayList<>();

    public ObservableArrayList<Map<String, String>> pmItems = new ObservableArrayList<>();

    /**
     * The constructor replaces this with the caller's observable, so edits made here are visible
     * to the caller holding it.
     */
    public ObservableValue<ScheduleListBean> schedule = new ObservableValue<>();

    // 上午列表
    public ItemViewFactory amAdapter = new ItemViewFactory() {
        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int itemType) {
            return new TemplateAmItemViewModel();
        }
    };

    public LinearDividerDecoration amDecoration = new LinearDividerDecoration(BaseApp.context, LinearLayout.VERTICAL);

    /**
     * Each list gets its own decoration and layout manager, because a RecyclerView cannot share a
     * LayoutManager with another RecyclerView.
     */
    public HFLinearLayoutManager amLayoutManager = new HFLinearLayoutManager(BaseApp.context, LinearLayoutManager.VERTICAL, false);

    // 下午列表
    public ItemViewFactory pmAdapter = new ItemViewFactory() {
        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int itemType) {
            return new TemplatePmItemViewModel();
        }
    };

    public LinearDividerDecoration pmDecoration = new LinearDividerDecoration(BaseApp.context, LinearLayout.VERTICAL);

    public HFLinearLayoutManager pmLayoutManager = new HFLinearLayoutManager(BaseApp.context, LinearLayoutManager.VERTICAL, false);

    // 构造方法
    public ScheduleEditViewModel(String type, ObservableValue<ScheduleListBean> schedule) {
        this.type = type;
        // 设置左右的文本内容
        if ("template".equals(type)) {
            this.leftText.setValue(ResourceUtils.getString(R.string.set_template));
            this.rightText.setValue(ResourceUtils.getString(R.string.confirm_v2));
        } else {
            this.leftText.setValue(ResourceUtils.getString(R.string.set_schedule));
            this.rightText.setValue(ResourceUtils.getString(R.string.save));
        }

        // Its value must be non-null before refreshItems runs, since am and pm are read from it
        // directly; a null am or pm only leaves that list as it was.
        this.schedule = schedule;
        refreshItems();
    }

    /**
     * Sets the value without rebuilding the rows; refreshItems must follow for the lists to show
     * it.
     */
    public void updateSchedule(ScheduleListBean schedule) {
        this.schedule.setValue(schedule);
    }

    /**
     * Rebuilds both row lists from the current schedule value; each picker calls this after every
     * edit.
     */
    public void refreshItems() {
        fillItems(amItems, schedule.getValue().am);
        fillItems(pmItems, schedule.getValue().pm);
    }

    @Override
    public void onBackClick(View view) {
        // Schedule mode returns the edited schedule as JSON under the "template" extra with
        // RESULT_OK; template mode finishes with no result.
        if (!"template".equals(type)) {
            finishWithResult(Activity.RESULT_OK, new Intent().putExtra("template", JsonUtils.toJson(schedule.getValue())));
        } else {
            finish();
        }
    }

    @Override
    public ObservableValue<String> getToolbarTitle() {
        return leftText;
    }

    @Override
    public ObservableValue<String> getActionTitle() {
        return rightText;
    }

    @Override
    public void onActionClick(View view) {
        // Wraps the single schedule in a list, so the server receives a JSON array with one
        // element.
        if (!"template".equals(type)) {
            List<ScheduleListBean> list = new ArrayList<>();
            list.add(schedule.getValue());
            // 请求接口，设置日程
            request(0, ApiManager.getApiService().setSchedule(JsonUtils.toJson(list)));
        } else {
            // 设置模板
            finishWithResult(Activity.RESULT_OK, new Intent().putExtra("template", JsonUtils.toJson(schedule.getValue())));
        }
    }

    @Override
    public void onResponse(int requestCode, Object data, GMResponse response) {
        // Only request 0 is handled: the server message is shown and the screen closes whatever
        // the outcome.
        if (requestCode == 0) {
            ToastUtils.show(response.message);
            finish();
        }
    }

    public void onAmItemClick(View view, final int position) {
        // Positions follow the row order that fillItems builds: 0 type, 1 start time, 2 end time
        // and 3 address. With no reservation type only row 0 exists, so only case 0 can fire.
        switch (position) {
            case 0:
                // 选择类型
                showTypePicker(view.getContext(), "template_am");
                break;
            case 1:
                // 开始时间
                showTimePicker("start_time", view.getContext(), "template_am");
                break;
            case 2:
                // 结束时间
                showTimePicker("end_time", view.getContext(), "template_am");
                break;
            case 3:
                // 选择地点
                Intent intent = new Intent(view.getContext(), AddressListActivity.class);
                // Pre-selects the current am address by sending its id and description as JSON;
                // request code 102 marks the result as belonging to the am half.
                AddressBean addressBean = new AddressBean();
                addressBean.id = schedule.getValue().am.address_id;
                addressBean.desc = schedule.getValue().am.address_desc;
                intent.putExtra("address", JsonUtils.toJson(addressBean));
                startActivityForResult(intent, 102);
                break;
        }
    }

    public void onPmItemClick(View view, final int position) {
        switch (position) {
            case 0:
                // 选择类型
                showTypePicker(view.getContext(), "template_pm");
                break;
            case 1:
                // 开始时间
                showTimePicker("start_time", view.getContext(), "template_pm");
                break;
            case 2:
                // 结束时间
                showTimePicker("end_time", view.getContext(), "template_pm");
                break;
            case 3:
                // 选择地点
                Intent intent = new Intent(view.getContext(), AddressListActivity.class);
                // Same as the am branch, but with the pm address and request code 103.
                AddressBean addressBean = new AddressBean();
                addressBean.id = schedule.getValue().pm.address_id;
                addressBean.desc = schedule.getValue().pm.address_desc;
                intent.putExtra("address", JsonUtils.toJson(addressBean));
                startActivityForResult(intent, 103);
                break;
        }
    }

    /**
     * Shows the display names from AppConfig2.ScheduleOptions.reservationTypes, maps the tapped
     * name back to its key, stores the key on the am or pm half, then rebuilds the rows.
     */
    private void showTypePicker(Context context, final String type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择预约类型");
        // The list order follows the map's values() iteration order, so the value of which depends
        // on that map's ordering.
        Object[] objs = AppConfig2.ScheduleOptions.reservationTypes.values().toArray();
        final String[] items = new String[objs.length];
        for (int i = 0; i < objs.length; i++) {
            items[i] = objs[i].toString();
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Looks up the key for the chosen name and takes the first match; if two keys
                // share a name, whichever the HashSet yields first is stored.
                String key = findKeysByValue(AppConfig2.ScheduleOptions.reservationTypes, items[which]).toArray()[0].toString();
                if (TextUtils.equals("template_am", type)) {
                    schedule.getValue().am.reservation_type = key;
                } else {
                    schedule.getValue().pm.reservation_type = key;
                }
                refreshItems();
            }
        });
        builder.show();
    }

    /**
     * Picks the option array by half (am or pm) and by field (start or end), shows it as a list,
     * and writes the chosen hour back as a zero-padded "HH:00" string.
     */
    private void showTimePicker(final String field, Context context, final String type) {
        String[] times;
        if (TextUtils.equals("template_am", type)) {
            times = field.equals("start_time") ? AppConfig2.ScheduleOptions.amStartTimes : AppConfig2.ScheduleOptions.amEndTimes;
        } else {
            times = field.equals("start_time") ? AppConfig2.ScheduleOptions.pmStartTimes : AppConfig2.ScheduleOptions.pmEndTimes;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("选择时间");
        final String[] items = times;
        builder.setItems(times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each option must parse as an integer hour, or parseInt throws
                // NumberFormatException; e.g. "9" becomes "09:00" and "14" becomes "14:00".
                int x = Integer.parseInt(items[which]);
                String time = x >= 10 ? x + ":00" : "0" + x + ":00";
                if (field.equals("start_time")) {
                    if (TextUtils.equals("template_am", type)) {
                        schedule.getValue().am.start_time = time;
                    } else {
                        schedule.getValue().pm.start_time = time;
                    }
                } else {
                    if (TextUtils.equals("template_am", type)) {
                        schedule.getValue().am.end_time = time;
                    } else {
                        schedule.getValue().pm.end_time = time;
                    }
                }
                refreshItems();
            }
        });
        builder.show();
    }

    /**
     * Collects every key whose value equals the given one, so an unmatched value yields an empty
     * set; value must be non-null because equals is called on it.
     */
    private static <T, E> Set<T> findKeysByValue(Map<T, E> map, E value) {
        Set<T> keys = new HashSet<>();
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    private void fillItems(ObservableArrayList<Map<String, String>> items, ScheduleBean scheduleBean) {
        // A null half returns before clearing, so its previous rows stay in place; otherwise the
        // list is cleared and rebuilt.
        if (scheduleBean == null) {
            return;
        } else {
            items.clear();
        }
        Map<String, String> item = new HashMap<>();
        item.put("title", "接受预约类型");
        // The desc is the display name for the stored key, or null when the key is absent from the
        // map.
        item.put("desc", AppConfig2.ScheduleOptions.reservationTypes.get(scheduleBean.reservation_type));
        items.add(item);
        // An empty reservation type shows only the type row and hides the time and address rows;
        // reservation_type must be non-null or equals throws.
        if (!scheduleBean.reservation_type.equals("")) {
            item = new HashMap<>();
            item.put("title", "开始工作时间");
            item.put("desc", scheduleBean.start_time);
            items.add(item);

            item = new HashMap<>();
            item.put("title", "结束工作时间");
            item.put("desc", scheduleBean.end_time);
            items.add(item);

            item = new HashMap<>();
            item.put("title", "地点");
            item.put("desc", scheduleBean.address_desc);
            items.add(item);
        }
    }

}
