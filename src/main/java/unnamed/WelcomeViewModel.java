/*
 * Declares one click handler for each tappable element of the welcome screen; each receives the
 * clicked view.
 */
package unnamed;

import android.view.View;

/**
 * Presenter of activity_welcome.
 */
public interface WelcomeViewModel extends PropertyObservable {
    void onLogoClick(View view);

    void onSloganClick(View view);

    void onLoginClick(View view);

    void onRegisterClick(View view);

    void onActionTextClick(View view);
}
