package unnamed;

import android.view.View;

/**
 * Presenter of titlebar_right_text: a title with subtitle, back on the left and a text action on
 * the right.
 */
public interface ActivityViewModel extends PropertyObservable {
    ObservableValue<String> getToolbarTitle();

    ObservableValue<String> getSubtitle();

    ObservableValue<String> getActionTitle();

    void onBackClick(View view);

    void onActionClick(View view);
}
