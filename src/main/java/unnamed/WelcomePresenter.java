/*
 * Handles the welcome screen's taps. Login opens the login activity directly. Register and the
 * agreement text open the common web view, passing a server page address built from a relative
 * path under the "url" extra. Logo and slogan taps do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.ui.launch.LoginActivity;
import com.selledex.doctor.webview.CommonWebViewActivity;

/**
 * Presenter of the welcome screen.
 */
public class WelcomePresenter extends BaseViewModel implements WelcomeViewModel {

    @Override
    public void onLoginClick(View view) {
        startActivity(new Intent(view.getContext(), LoginActivity.class));
    }

    @Override
    public void onRegisterClick(View view) {
        // Registration happens in a web page rather than a native screen; the path is appended to
        // the configured base URL.
        startActivity(new Intent(view.getContext(), CommonWebViewActivity.class)
                .putExtra("url", UrlBuilder.build("api/doctor/register")));
    }

    /**
     * The text under the buttons names the user agreement; it opens the same page as the login
     * screen's agreement link.
     */
    @Override
    public void onActionTextClick(View view) {
        startActivity(new Intent(view.getContext(), CommonWebViewActivity.class)
                .putExtra("url", UrlBuilder.build("api/client/pages/useragreement")));
    }

    /**
     * Logo and slogan are decoration; a tap on them has nothing to do.
     */
    @Override
    public void onLogoClick(View view) {
    }

    @Override
    public void onSloganClick(View view) {
    }
}
