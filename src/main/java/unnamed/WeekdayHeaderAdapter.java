/*
 * Weekday labels for the month grid; each time items are added it recomputes the column width used
 * by the label items created after that.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

import retrofit2.Call;

public class WeekdayHeaderAdapter extends ListDataSource<String> {

    private int columnWidth;

    @NonNull
    @Override
    public ItemViewModel<String> createViewHolder(int position) {
        return new MonthDayHeaderItem(columnWidth);
    }

    @Override
    public void addItems(final List<String> data) {
        // Example: a 1080 px screen with 7 labels gives (1080 - 7 + 1) / 7 = 153.
        columnWidth = (DeviceInfo.getScreenWidth() - data.size() + 1) / data.size();
        super.addItems(data);
    }

    @Override
    public Call createCall() {
        // No request is made; items arrive only through addItems.
        return null;
    }
}
