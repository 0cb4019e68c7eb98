/*
 * View model for a home filter bar with three slots in filterItems: index 0 is province, 1 is
 * section and 2 is order. Click handlers toggle one slot's selected flag and clear the others.
 * Picking an item stores it in its slot and clears every flag. Province clicks, section clicks and
 * order picks are logged as home_click_filter events tagged with getFrom. getResetVisibility reads
 * indices 0 to 2, so filterItems must hold at least three entries before it is bound.
 */
package unnamed;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.selledex.doctor.bean.FilterItemBean;
import com.selledex.doctor.bean.FilterNormalBean;
import com.selledex.statistics.StatisticsSDK;

import java.util.HashMap;

public abstract class HomeFilterViewModel extends ListViewModel {
    public ObservableValue<FilterNormalBean> normalFilters = new ObservableValue<>();

    public ObservableBoolean loaded = new ObservableBoolean(false);

    public ObservableArrayList<FilterSelection> filterItems = new ObservableArrayList<>();

    public abstract String getFrom();

    public class FilterSelection {
        public FilterItemBean item;
        public boolean selected;

        public FilterSelection(String type, String name, boolean selected) {
            FilterItemBean defaultItem = new FilterItemBean();
            defaultItem.id = type;
            defaultItem.name = name;
            this.item = defaultItem;
            this.selected = selected;
        }
    }

    private String source;

    public HomeFilterViewModel() {
        // getFrom runs from the base constructor, before subclass fields are initialised, so it
        // must not depend on them.
        this.source = getFrom();
    }

    public void selectItem(int position, FilterItemBean item) {
        filterItems.get(position).item = item;
        // Passing -1 matches no index, so every slot's flag is cleared.
        toggleItem(-1);
        if (position == 2) {
            HashMap<String, Object> eventAttrs = new HashMap<>();
            eventAttrs.put("from", source);
            eventAttrs.put("type", "order_by");
            eventAttrs.put("filter_value", item.id);
            StatisticsSDK.onEvent("home_click_filter", eventAttrs);
        }
    }

    public void toggleItem(int position) {
        for (int i = 0; i < filterItems.size(); i++) {
            if (i == position) {
                // Example: with flags [false, true, false], toggleItem(1) leaves all false, while
                // toggleItem(0) gives [true, false, false].
                filterItems.get(position).selected = !filterItems.get(position).selected;
            } else {
                filterItems.get(i).selected = false;
            }
        }
        // A single notifyChange after the loop refreshes the bindings, such as getResetVisibility.
        notifyChange();
    }

    public void onProvinceClick(View v) {
        toggleItem(0);
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("from", source);
        eventAttrs.put("type", "province");
        // The logged value is fixed, whatever the slot's state or stored item.
        eventAttrs.put("filter_value", "nation");
        StatisticsSDK.onEvent("home_click_filter", eventAttrs);
    }

    public void onSectionClick(View v) {
        toggleItem(1);
        HashMap<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("from", source);
        eventAttrs.put("type", "section");
        eventAttrs.put("filter_value", "all");
        StatisticsSDK.onEvent("home_click_filter", eventAttrs);
    }


    public void onOrderClick(View view) {
        toggleItem(2);
    }

    public void onResetClick(View view) {
        toggleItem(-1);
    }

    public int getResetVisibility() {
        if (filterItems.get(0).selected || filterItems.get(1).selected || filterItems.get(2).selected) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public void setLoaded() {
        loaded.set(true);
    }

}
