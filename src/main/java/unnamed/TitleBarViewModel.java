/*
 * Contract for the view model behind a title bar. It supplies an observable title, a back handler,
 * a drawable resource id for the right icon and that icon's click handler.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * Presenter of titlebar_right_image: a title, back on the left and an icon action on the right.
 */
public interface TitleBarViewModel extends PropertyObservable {
    ObservableValue<String> getTitle();

    void onBackClick(View view);

    @DrawableRes
    int getHeaderIconRes();

    void onHeaderIconClick(View view);
}
