/*
 * Two click handlers, one per button, each given the clicked view; property changes come through
 * PropertyObservable.
 */
package unnamed;

import android.view.View;

/**
 * Presenter of a footer with two buttons side by side.
 */
public interface ItemViewModel2 extends PropertyObservable {
    void onFirstClick(View view);

    void onSecondClick(View view);
}
