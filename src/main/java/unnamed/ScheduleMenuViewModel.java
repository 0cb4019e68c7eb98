/*
 * Menu screen with a fixed title, back handling, and three handlers that each open a schedule
 * screen using the clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.home.ReserveListActivity;
import com.selledex.doctor.ui.home.ReserveWeekListActivity;
import com.selledex.doctor.ui.home.ScheduleListActivity;

public class ScheduleMenuViewModel extends BaseViewModel implements FragmentViewModel {


    @Override
    public ObservableValue<String> getTitle() {
        ObservableValue<String> title = new ObservableValue<>();
        // A new observable is built on each call, so callers do not share one instance.
        title.setValue(ResourceUtils.getString(R.string.personal_item_schedule));
        return title;
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }


    public void onReserveListClicked(View v) {
        startActivity(new Intent(v.getContext(), ReserveListActivity.class));
    }

    public void onReserveWeekListClicked(View v) {
        startActivity(new Intent(v.getContext(), ReserveWeekListActivity.class));
    }

    public void onScheduleListClicked(View v) {
        startActivity(new Intent(v.getContext(), ScheduleListActivity.class));
    }

}
