/*
 * Shows schedules for a selected date under a month strip and a week strip. Selection runs through
 * chained callbacks: a monthIndex change picks a date (the day remembered for that month, or else
 * the first clickable week's first day), a weekIndex change remembers that week's first day for
 * its month and sets date, and every date change calls loadData. Responses with request code -1
 * carry the full calendar plus schedules; code 0 responses, which onAddClicked requests, carry
 * only a schedule list. selectedDays, keyed by month, restores the last chosen week when a month
 * is revisited.
 */
package unnamed;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.CalendarMonthBean;
import com.selledex.doctor.bean.CalendarWeekBean;
import com.selledex.doctor.bean.ScheduleDataBean;
import com.selledex.doctor.bean.ScheduleListBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;
import com.selledex.doctor.ui.home.SetTemplateListActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ScheduleListViewModel extends ListDataSource<ScheduleListBean> implements FragmentViewModel {

    public ObservableValue<String> date = new ObservableValue<>();
    public ObservableArrayList<CalendarMonthBean> calendarMonths = new ObservableArrayList<>();
    public ObservableInt monthIndex = new ObservableInt();
    public ItemViewFactory monthItemFactory = new ItemViewFactory() {
        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int position) {
            CalendarMonthItem item = new CalendarMonthItem();
            // Passes the screen width divided by the month count, e.g. 1080 px over 6 months gives
            // 180.
            item.setPosition(DeviceInfo.getScreenWidth() / calendarMonths.size());
            return item;
        }
    };
    public RecyclerView.LayoutManager monthLayoutManager = new HFLinearLayoutManager(BaseApp.appContext, LinearLayoutManager.HORIZONTAL, false);
    public RecyclerView.LayoutManager weekLayoutManager = new HFLinearLayoutManager(BaseApp.appContext, LinearLayoutManager.HORIZONTAL, false);
    public ObservableArrayList<CalendarWeekBean> calendarWeeks = new ObservableArrayList<>();
    public ObservableInt weekIndex = new ObservableInt();
    public ItemViewFactory weekItemFactory = new ItemViewFactory() {
        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int position) {
            CalendarWeekItem item = new CalendarWeekItem();
            item.setPosition(DeviceInfo.getScreenWidth() / calendarWeeks.size());
            return item;
        }
    };
    public ObservableBoolean dataChanged = new ObservableBoolean();
    public ScheduleDataBean data;
    /**
     * Maps a month key to the first day of the week last chosen in that month.
     */
    private Map<String, String> selectedDays = new HashMap<>();
    public ObservableBoolean emptyState = new ObservableBoolean();

    public ScheduleListViewModel() {
        date.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final PropertyObservable sender, int propertyId) {
                loadData();
            }
        });
        monthIndex.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final PropertyObservable sender, int propertyId) {
                // Reads data, so it relies on a code -1 response having arrived; onResponse sets
                // data before it changes monthIndex.
                CalendarMonthBean month = data.calendar.get(monthIndex.get());
                String day = selectedDays.get(month.month);
                // If no week in the month is clickable, date is left unchanged and nothing
                // reloads.
                if (TextUtils.isEmpty(day)) {
                    for (CalendarWeekBean week : month.weeks) {
                        if (week.is_clickable) {
                            date.setValue(week.first_day);
                            break;
                        }
                    }
                } else {
                    date.setValue(day);
                }
            }
        });
        weekIndex.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final PropertyObservable sender, int propertyId) {
                // Uses the currently selected month to resolve the week position, so the week
                // strip must show that month's weeks.
                CalendarMonthBean month = data.calendar.get(monthIndex.get());
                CalendarWeekBean week = month.weeks.get(weekIndex.get());
                selectedDays.put(month.month, week.first_day);
                date.setValue(week.first_day);
            }
        });
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse response) {
        super.onResponse(requestCode, result, response);
        switch (requestCode) {
            case -1:
                data = (ScheduleDataBean)result;
                updateSchedules(data.schedules);
                calendarMonths.clear();
                calendarMonths.addAll(data.calendar);
                // Only the first month flagged is_current fills the week strip, seeds its
                // remembered day and becomes the selected month. If no month is current, the week
                // strip keeps its old contents.
                for (CalendarMonthBean month : data.calendar) {
                    if (month.is_current) {
                        calendarWeeks.clear();
                        calendarWeeks.addAll(month.weeks);
                        for (CalendarWeekBean week : month.weeks) {
                            if (week.is_current) {
                                selectedDays.put(month.month, week.first_day);
                                break;
                            }
                        }
                        // ObservableInt.set notifies only when the value changes, so if the
                        // current month keeps the same index, the month callback does not run
                        // again and no reload follows.
                        monthIndex.set(data.calendar.indexOf(month));
                        break;
                    }
                }
                // notifyChange tells observers the data was replaced even though the boolean's
                // value does not change.
                dataChanged.notifyChange();
                break;
            case 0:
                updateSchedules((List<ScheduleListBean>)result);
                break;
        }
    }

    private void updateSchedules(List<ScheduleListBean> result) {
        if (result.size() > 0) {
            emptyState.set(false);
        } else {
            emptyState.set(true);
        }
        // Clearing first makes each response replace the list rather than append to it.
        items.clear();
        addItems(result);
    }

    @NonNull
    @Override
    public ItemViewModel<ScheduleListBean> createViewHolder(int position) {
        return new ScheduleItem();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getSchedules(date.getValue());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> view) {
        // Reuses the parent's decoration, cast to LinearDividerDecoration, and only swaps in a
        // different divider drawable.
        LinearDividerDecoration decoration = (LinearDividerDecoration)super.createItemDecoration(view);
        decoration.setDividerFromResource(view.get().getContext(), R.drawable.list_divider_height10);
        return decoration;
    }

    public void onAddClicked(View v) {
        // Adds schedules for the current date; the response comes back as code 0 and replaces the
        // list.
        request(0, ApiManager.getApiService().addSchedules(date.getValue()), false);
    }

    public void onSetTemplateClicked(View v) {
        startActivity(new Intent(v.getContext(), SetTemplateListActivity.class));
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return new ObservableValue<String>(ResourceUtils.getString(R.string.set_schedule));
    }

    public void onMonthSelected(View v, int position) {
        // Choosing the already selected month changes nothing, since set ignores an equal value.
        monthIndex.set(position);
    }

    public void onWeekSelected(View v, int position) {
        // Re-tapping the selected week would be ignored by set, so notifyChange forces the
        // callback to run and reload that week's date.
        if (weekIndex.get() == position) {
            weekIndex.notifyChange();
        } else {
            weekIndex.set(position);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
