/*
 * Adapts the schedule header's own getters to PageViewModel through default methods, so the same
 * titlebar_date layout serves it. The year and month come from getTitleYear and getTitleMonth. A
 * tap on the right action goes to onMonthClick and a tap on the left to onPrevClick. onBackClick
 * gets no default here, so every implementer must still provide it.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * Presenter of the week header of the reservation schedule. It fills titlebar_date under its own
 * names: year and month as the title, the month button as the right action, back from the base
 * view model.
 */
public interface ScheduleHeader extends PageViewModel {
    ObservableValue<String> getTitleYear();

    ObservableValue<String> getTitleMonth();

    ObservableValue<String> getSubtitleText();

    @DrawableRes
    int getBackgroundResId();

    void onPrevClick(View view);

    void onMonthClick(View view);

    @Override
    default ObservableValue<String> getYearText() {
        return getTitleYear();
    }

    @Override
    default ObservableValue<String> getMonthText() {
        return getTitleMonth();
    }

    @Override
    default ObservableValue<String> getRightText() {
        return getSubtitleText();
    }

    /**
     * The right icon slot shows whatever drawable getBackgroundResId returns.
     */
    @Override
    default int getRightIcon() {
        return getBackgroundResId();
    }

    @Override
    default void onLeftClick(View view) {
        onPrevClick(view);
    }

    @Override
    default void onRightClick(View view) {
        onMonthClick(view);
    }
}
