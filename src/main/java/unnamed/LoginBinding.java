/*
 * Holds final references to the login screen's views and to the included title bar binding, plus
 * the LoginViewModel that drives them. The constructor only stores the references it receives. The
 * subclass decides which inflated view goes into each parameter, and it later sets viewModel and
 * pushes the model's values into these views. No field is reassigned after construction, so a
 * reference to any view stays valid for the life of the binding.
 */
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

public abstract class LoginBinding extends ViewDataBinding {

    @NonNull
    public final Button sendCodeButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final ClearEditText passwordEditText;

    @NonNull
    public final ClearEditText phoneEditText;

    @NonNull
    public final ClearEditText vcodeEditText;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final TextView legalNoticeText;

    @NonNull
    public final TextView prefixText;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final RelativeLayout loginModeLayout;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final RelativeLayout vcodeLayout;

    @NonNull
    public final TitlebarNormalBinding titleBar;

    @NonNull
    public final TextView loginModeText;

    @NonNull
    public final TextView phoneLabelText;

    @NonNull
    public final View passwordDivider;

    /**
     * The constructor does not set this field, so it stays null until the subclass's setter binds
     * a model.
     */
    protected LoginViewModel viewModel;

    /**
     * Each view arrives already cast to its type. The first three arguments go to ViewDataBinding,
     * where _localFieldCount sizes the table of observed fields that the subclass's registrations
     * index into.
     */
    protected LoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button sendCodeButton, Button loginButton, ClearEditText passwordEditText,
        ClearEditText phoneEditText, ClearEditText vcodeEditText, ImageView clearImage,
        TextView legalNoticeText, TextView prefixText, LinearLayout agreementLayout,
        RelativeLayout loginModeLayout, RelativeLayout phoneLayout,
        RelativeLayout vcodeLayout, TitlebarNormalBinding titleBar, TextView loginModeText,
        TextView phoneLabelText, View passwordDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.vcodeEditText = vcodeEditText;
        this.clearImage = clearImage;
        this.legalNoticeText = legalNoticeText;
        this.prefixText = prefixText;
        this.agreementLayout = agreementLayout;
        this.loginModeLayout = loginModeLayout;
        this.phoneLayout = phoneLayout;
        this.vcodeLayout = vcodeLayout;
        this.titleBar = titleBar;
        // Links the included title bar binding to this one as its containing binding. titleBar
        // must be assigned first, because the field is what gets passed.
        setContainedBinding(this.titleBar);
        this.loginModeText = loginModeText;
        this.phoneLabelText = phoneLabelText;
        this.passwordDivider = passwordDivider;
    }
}
