/*
 * Shows one month as a 7-column grid of day cells. The title holds the month key: changing it
 * calls refresh, and createCall fetches that month. A response fills the year and month texts and
 * the weekday header, sizes rows so that lines_num rows fill the available height, then adds the
 * day cells. Tapping a day in the current month that has an am or pm reservation opens a dialog
 * whose detail action opens the week reservation list.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ScheduleMonthBean;
import com.selledex.doctor.bean.ScheduleMonthDayBean;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.recyclerview.HFGridLayoutManager;
import com.selledex.doctor.ui.home.ReserveWeekListActivity;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class ScheduleMonthViewModel extends ListDataSource<ScheduleMonthDayBean> implements PageViewModel {

    public ObservableValue<String> title;
    private ObservableValue<String> yearTitle = new ObservableValue<>();
    private ObservableValue<String> monthTitle = new ObservableValue<>();
    public ScheduleMonthBean monthData;
    private WeekdayHeaderAdapter weekdayHeader;
    private int rowHeight;
    private int gridHeight;

    public ScheduleMonthViewModel(String initMonth, WeekdayHeaderAdapter header) {
        title = new ObservableValue<>(initMonth);
        weekdayHeader = header;
        // Example: on a 1920 px screen at 3x density with a 72 px status bar, gridHeight = 1920 -
        // 390 - 72 = 1458.
        gridHeight = DeviceInfo.getScreenHeight() - DensityUtil.dpToPx(130.0F) - DeviceInfo.getStatusBarHeight();
        title.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final PropertyObservable sender, int propertyId) {
                refresh();
            }
        });
    }

    @NonNull
    @Override
    public ItemViewModel<ScheduleMonthDayBean> createViewHolder(int position) {
        // rowHeight is 0 until the first response sets it.
        return new ScheduleMonthDayItem(rowHeight);
    }

    @Override
    public int getRightIcon() {
        return 0;
    }

    @Override
    public ObservableValue<String> getYearText() {
        return yearTitle;
    }

    @Override
    public ObservableValue<String> getMonthText() {
        return monthTitle;
    }

    @Override
    public ObservableValue<String> getRightText() {
        return null;
    }

    @Override
    public void onItemClick(final WeakReference<View> viewRef, final ScheduleMonthDayBean item, final int position) {
        super.onItemClick(viewRef, item, position);
        // Reads the cell from items by position rather than using the item argument.
        ScheduleMonthDayBean select = items.get(position);
        if (!select.in_curr_month) {
            return;
        }
        // A slot that is null or has an empty reservation_type counts as empty; when both slots
        // are empty no dialog is shown.
        if ((select.am == null || "".equals(select.am.reservation_type)) &&
            (select.pm == null || "".equals(select.pm.reservation_type))) {
            return;
        }
        new ScheduleDialog(viewRef.get().getContext()).bind(select).setListener(new ScheduleDialog.ScheduleListener() {
            @Override
            public void onDetail(String firstDay) {
                Intent intent = new Intent(viewRef.get().getContext(), ReserveWeekListActivity.class);
                intent.putExtra("first_day", firstDay);
                startActivity(intent);
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public Call createCall() {
        return ApiManager.getApiService().getScheduleMonth(title.getValue());
    }

    @Override
    public void onResponse(int requestCode, Object result, GMResponse response) {
        super.onResponse(requestCode, result, response);
        monthData = (ScheduleMonthBean)result;
        yearTitle.setValue(monthData.title_year);
        monthTitle.setValue(monthData.title_month);
        // The header works out its column width from the number of weekdays it receives.
        weekdayHeader.addItems(monthData.weekdays);
        // Leaves lines_num + 1 pixels out of the grid before splitting it, e.g. (1458 - 6 - 1) / 6
        // = 241 with integer division.
        rowHeight = (gridHeight - monthData.lines_num - 1) / monthData.lines_num;
        // rowHeight must be set before addItems, because createItem reads it.
        addItems(monthData.schedules);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(WeakReference<RecyclerView> view) {
        // Seven columns, one per weekday, to line up with the weekday header.
        return new HFGridLayoutManager(view.get().getContext(), 7);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(WeakReference<RecyclerView> view) {
        GridDividerDecoration decoration = new GridDividerDecoration(view.get().getContext());
        decoration.setDividerFromResource(view.get().getContext(), R.drawable.list_divider_height01);
        return decoration;
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
