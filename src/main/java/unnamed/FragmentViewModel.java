/*
 * Contract the title bar binds to: an observable title text and a handler for the back-button
 * click.
 */
package unnamed;

import android.view.View;

/**
 * Presenter of titlebar_normal: a title and a back button.
 */
public interface FragmentViewModel extends PropertyObservable {
    ObservableValue<String> getTitle();

    void onBackClick(View view);
}
