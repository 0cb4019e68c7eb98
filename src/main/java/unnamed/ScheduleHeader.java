package unnamed;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * Presenter of the week header of the reservation schedule.
 */
public interface ScheduleHeader extends PropertyObservable {
    ObservableValue<String> getTitleYear();

    ObservableValue<String> getTitleMonth();

    ObservableValue<String> getSubtitleText();

    @DrawableRes
    int getBackgroundResId();

    void onPrevClick(View view);

    void onMonthClick(View view);

    void onRetryClick(View view);
}
