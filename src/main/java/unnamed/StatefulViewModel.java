/*
 * Contract for the view model behind a loading-status layout. It supplies an observable load state
 * code, observable empty and failure hint texts, and a retry click handler.
 */
package unnamed;

import android.databinding.ObservableInt;
import android.view.View;

/**
 * Presenter of layout_loading_status. getLoadState: -1 idle or reloading, 0 loading, 1 loaded,
 * 2 loaded but empty (shows getEmptyHint), 3 failed (shows getFailureHint and retry).
 */
public interface StatefulViewModel extends PropertyObservable {
    ObservableValue<String> getEmptyHint();

    ObservableValue<String> getFailureHint();

    ObservableInt getLoadState();

    void onRetryClick(View view);
}
