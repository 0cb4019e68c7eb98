/*
 * Shows one week of reservations: a horizontal header of week days and a list of the selected
 * day's reservations. Setting a non-empty date calls refresh, createCall fetches the week for that
 * date, and onResponse fills the year and month titles and the day headers. It then selects the
 * first day the server flagged is_selected. Each change of selectedDayPosition moves the
 * is_selected flag between days and replaces the list with that day's reservations. A date passed
 * to the constructor marks the schedule as fixed, which drops the month button background.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.ReserveBean;
import com.selledex.doctor.bean.ReserveWeekBean;
import com.selledex.doctor.bean.ReserveWeekDayBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFLinearLayoutManager;
import com.selledex.doctor.ui.home.ScheduleMonthListActivity;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class ReserveScheduleViewModel extends ListDataSource<ReserveBean> implements ScheduleHeader {

    public ReserveScheduleViewModel(String date) {
        if (!TextUtils.isEmpty(date)) {
            // fixedDate only affects getBackgroundResId; the date stays observable and can still
            // change later.
            fixedDate = true;
        }
        this.date = new ObservableValue<>(date);
        this.date.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // Null or empty dates are ignored, so clearing the date keeps the current week on
                // screen.
                if (!TextUtils.isEmpty(ReserveScheduleViewModel.this.date.getValue())) {
                    refresh();
                }
            }
        });
        selectedDayPosition.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // selectedDayIndex still holds the old position here, so the day flagged before
                // the change is unflagged first.
                if (selectedDayIndex > -1) {
                    ReserveWeekDayBean weekDay = weekDays.get(selectedDayIndex);
                    weekDay.is_selected = false;
                    weekDays.set(selectedDayIndex, weekDay);
                }
                selectedDayIndex = selectedDayPosition.get();

                // A position of -1 clears the old flag and stops, leaving the reservation list as
                // it was.
                if (selectedDayIndex < 0) {
                    return;
                }

                ReserveWeekDayBean weekDay = weekDays.get(selectedDayIndex);
                weekDay.is_selected = true;
                weekDays.set(selectedDayIndex, weekDay);

                if (selectedDayPosition.get() > -1) {
                    items.clear();
                    // weekDays holds the same day objects as reserveWeek.weekdays, in the same
                    // order, after onResponse, so the index picks the matching day's reserves. The
                    // list is cleared first, so it only ever shows one day.
                    addItems(reserveWeek.weekdays.get(selectedDayPosition.get()).reserves);
                }

            }
        });
    }

    public ReserveWeekBean reserveWeek;

    public ObservableArrayList<ReserveWeekDayBean> weekDays = new ObservableArrayList<>();

    public ItemViewFactory itemViewFactory = new ItemViewFactory() {
        @NonNull
        @Override
        public ItemViewModel createItemViewModel(int viewType) {
            ReserveWeekDayHeaderItem header = new ReserveWeekDayHeaderItem();
            // Each header gets an equal slice of the screen width by integer division. Example: 7
            // days on a 1080-pixel screen gives 154 each. weekDays must be non-empty when headers
            // are created, or this divides by zero.
            header.setPosition(DeviceInfo.getScreenWidth() / weekDays.size());
            return header;
        }
    };

    public RecyclerView.LayoutManager layoutManager = new HFLinearLayoutManager(BaseApp.appContext, LinearLayoutManager.HORIZONTAL, false);

    /**
     * Mirrors the last position applied by the callback. It is kept apart from selectedDayPosition
     * so the old day can still be found after the observable has changed.
     */
    private int selectedDayIndex = -1;
    public ObservableInt selectedDayPosition = new ObservableInt(-1);

    // title
    private ObservableValue<String> titleYear = new ObservableValue<>();
    private ObservableValue<String> titleMonth = new ObservableValue<>();
    private boolean fixedDate;
    public ObservableValue<String> date;

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getReserveWeek(date.getValue());
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse responseBean) {
        super.onResponse(requestCode, result, responseBean);
        reserveWeek = (ReserveWeekBean) result;
        titleYear.setValue(reserveWeek.title_year);
        titleMonth.setValue(reserveWeek.title_month);
        weekDays.clear();
        weekDays.addAll(reserveWeek.weekdays);
        // Only the first flagged day is selected. ObservableInt notifies only when the value
        // differs, so picking the same index as before does not run the selection callback.
        for (int i = 0; i < reserveWeek.weekdays.size(); i++) {
            if (reserveWeek.weekdays.get(i).is_selected) {
                selectedDayPosition.set(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ItemViewModel createViewHolder(int viewType) {
        return new ReserveItem();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> weakReferenceView) {
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public ObservableValue<String> getSubtitleText() {
        return null;
    }

    @Override
    public void onPrevClick(View view) {
    }

    @Override
    public ObservableValue<String> getTitleYear() {
        return titleYear;
    }

    @Override
    public ObservableValue<String> getTitleMonth() {
        return titleMonth;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public int getBackgroundResId() {
        // 0 means no background resource, used when the date was fixed at construction.
        if (fixedDate) {
            return 0;
        }
        return R.drawable.bg_btn_myschedule_month;
    }

    @Override
    public void onMonthClick(View v) {
        // The month screen needs a loaded week and a selected day. It opens from that day's date,
        // and a day with an empty date does nothing.
        if (reserveWeek == null || reserveWeek.weekdays == null || selectedDayPosition.get() < 0) {
            return;
        }
        if (!TextUtils.isEmpty(reserveWeek.weekdays.get(selectedDayPosition.get()).date)) {
            Intent intent = new Intent(v.getContext(), ScheduleMonthListActivity.class);
            intent.putExtra("first_day", reserveWeek.weekdays.get(selectedDayPosition.get()).date);
            startActivity(intent);
        }
    }
}
