/*
 * Exposes the title bar as observable texts plus handlers for the back and action buttons; the
 * subtitle defaults to null, so a screen shows no second line unless it overrides getSubtitle.
 */
package unnamed;

import android.view.View;

/**
 * Presenter of titlebar_right_text: a title with subtitle, back on the left and a text action on
 * the right.
 */
public interface ActivityViewModel extends PropertyObservable {
    ObservableValue<String> getToolbarTitle();

    /**
     * Optional second line under the title; none unless a screen provides one.
     */
    default ObservableValue<String> getSubtitle() {
        return null;
    }

    ObservableValue<String> getActionTitle();

    void onBackClick(View view);

    void onActionClick(View view);
}
