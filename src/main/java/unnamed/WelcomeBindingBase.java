/*
 * Holds the welcome screen's views as public final fields: the action text, slogan, login and
 * register buttons, logo, button container and app name. It also keeps a protected
 * WelcomeViewModel slot. The constructor passes the component, root and local field count to
 * ViewDataBinding and stores each view in its parameter order, which a subclass must follow when
 * it unpacks mapBindings' result.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WelcomeBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView slogan;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView appName;
    protected WelcomeViewModel mViewModel;

    protected WelcomeBindingBase(DataBindingComponent component, View root, int localFieldCount, TextView actionText, TextView slogan, Button loginButton, Button registerButton, ImageView logo, LinearLayout buttonLayout, TextView appName) {
        super(component, root, localFieldCount);
        this.actionText = actionText;
        this.slogan = slogan;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.logo = logo;
        this.buttonLayout = buttonLayout;
        this.appName = appName;
    }
}
