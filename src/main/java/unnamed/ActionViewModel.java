/*
 * A presenter for a footer confirm button, observable through PropertyObservable.
 */
package unnamed;

import android.view.View;

/**
 * Presenter of a footer confirm button layout.
 */
public interface ActionViewModel extends PropertyObservable {
    void onConfirmClick(View view);
}
