/*
 * Contract between the titlebar_date layout and its presenter. The layout reads the three
 * observable texts and the icon and sends taps to the three click methods, and ScheduleHeader
 * meets it by forwarding to its own names.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * Presenter of titlebar_date: year and month in the middle, back on the left and a text or icon
 * action on the right.
 */
public interface PageViewModel extends PropertyObservable {
    ObservableValue<String> getYearText();

    ObservableValue<String> getMonthText();

    ObservableValue<String> getRightText();

    /**
     * A drawable resource id, which lint checks through the annotation.
     */
    @DrawableRes
    int getRightIcon();

    void onLeftClick(View view);

    void onRightClick(View view);

    void onBackClick(View view);
}
