/*
 * Row view model for the afternoon schedule list, reading the "title" and "desc" entries that
 * ScheduleEditViewModel.fillItems puts in each map.
 */
package unnamed;

import com.selledex.doctor.R;

import java.util.Map;

public class TemplatePmItemViewModel extends ItemViewModel<Map<String, String>> {
    public String getTitle() {
        return getData().get("title");
    }

    public String getDesc() {
        return getData().get("desc");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_edit_template_pm;
    }
}
