package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.ui.views.ClearEditText;

/**
 * Binding for the login layout: one final, non-null reference per bound view, plus the view model
 * that drives them.
 */
public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;

    @NonNull
    public final Button passwordLoginButton;

    @NonNull
    public final ClearEditText phoneEditText;

    @NonNull
    public final ClearEditText passwordEditText;

    @NonNull
    public final ClearEditText vcodeEditText;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final TextView sendVcodeText;

    @NonNull
    public final TextView switchModeText;

    @NonNull
    public final LinearLayout thirdPartyLayout;

    @NonNull
    public final RelativeLayout forgetPasswordLayout;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final TitlebarNormalBinding titleBar;

    @NonNull
    public final TextView loginModeText;

    @NonNull
    public final TextView phoneLabelText;

    @NonNull
    public final View passwordDivider;

    /**
     * Set only through the subclass's setViewModel. It stays null until a model is bound, and the
     * bindings read it null-safely.
     */
    protected LoginViewModel viewModel;

    /**
     * The first three arguments go straight to the base class. _localFieldCount must cover every
     * local field id the subclass registers observables under.
     */
    protected LoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button loginButton, Button passwordLoginButton, ClearEditText phoneEditText,
        ClearEditText passwordEditText, ClearEditText vcodeEditText, ImageView clearImage,
        TextView sendVcodeText, TextView switchModeText, LinearLayout thirdPartyLayout,
        RelativeLayout forgetPasswordLayout, RelativeLayout phoneLayout,
        RelativeLayout passwordLayout, TitlebarNormalBinding titleBar, TextView loginModeText,
        TextView phoneLabelText, View passwordDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.passwordLoginButton = passwordLoginButton;
        this.phoneEditText = phoneEditText;
        this.passwordEditText = passwordEditText;
        this.vcodeEditText = vcodeEditText;
        this.clearImage = clearImage;
        this.sendVcodeText = sendVcodeText;
        this.switchModeText = switchModeText;
        this.thirdPartyLayout = thirdPartyLayout;
        this.forgetPasswordLayout = forgetPasswordLayout;
        this.phoneLayout = phoneLayout;
        this.passwordLayout = passwordLayout;
        this.titleBar = titleBar;
        // Registering the included title bar as a contained binding ties it to this binding's
        // lifecycle. That is why this class also invalidates it and runs its bindings.
        setContainedBinding(this.titleBar);
        this.loginModeText = loginModeText;
        this.phoneLabelText = phoneLabelText;
        this.passwordDivider = passwordDivider;
    }
}
