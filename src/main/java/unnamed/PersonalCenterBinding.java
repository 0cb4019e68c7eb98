/*
 * Holds the views of the personal tab: the profile header with avatar, nickname and hospital name,
 * and the menu rows below it. The constructor takes views already found in the inflated layout and
 * keeps each in a public final field, so screens reach any row directly. The abstract setViewModel
 * is where a subclass receives the PersonalCenterViewModel that the rows present. The field set
 * and constructor order must match the layout and the subclass that calls this constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.uikit.view.RoundedImageView;

/**
 * Views of the personal tab (fragment_personal_home): the profile header and the menu rows, plus
 * the PersonalCenterViewModel set by PersonalCenterBindingImpl.setViewModel.
 */
public abstract class PersonalCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView hospitalNameText;
    @NonNull
    public final TextView nicknameText;
    /**
     * Unlike the other menu rows, these two are LinearLayout. Each field type here must match the
     * view class in the layout.
     */
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    public final LinearLayout modifyPasswordLayout;
    @NonNull
    public final RelativeLayout activityListLayout;
    @NonNull
    public final RelativeLayout contactLayout;
    @NonNull
    public final RelativeLayout userAgreementLayout;
    @NonNull
    public final RelativeLayout clearCacheLayout;
    @NonNull
    public final RelativeLayout checkUpdateLayout;
    @NonNull
    public final RelativeLayout inviteLayout;
    @NonNull
    public final RelativeLayout profileLayout;
    @NonNull
    public final RelativeLayout bindPhoneLayout;
    @NonNull
    public final RelativeLayout privacyLayout;
    @NonNull
    public final RelativeLayout aboutLayout;
    @NonNull
    public final RelativeLayout refundLayout;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final TextView refundCountText;
    @NonNull
    public final TextView versionText;
    /**
     * Starts null and is set only through the subclass's setViewModel.
     */
    protected PersonalCenterViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected PersonalCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView arrowImage, RoundedImageView avatarImage, TextView hospitalNameText,
        TextView nicknameText, LinearLayout protocolLayout, LinearLayout modifyPasswordLayout,
        RelativeLayout activityListLayout, RelativeLayout contactLayout,
        RelativeLayout userAgreementLayout, RelativeLayout clearCacheLayout,
        RelativeLayout checkUpdateLayout, RelativeLayout inviteLayout,
        RelativeLayout profileLayout, RelativeLayout bindPhoneLayout, RelativeLayout privacyLayout,
        RelativeLayout aboutLayout, RelativeLayout refundLayout, TextView cacheSizeText,
        TextView refundCountText, TextView versionText) {
        // super must run first. The twenty views are then assigned in parameter order, so callers
        // must pass them in exactly this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.hospitalNameText = hospitalNameText;
        this.nicknameText = nicknameText;
        this.protocolLayout = protocolLayout;
        this.modifyPasswordLayout = modifyPasswordLayout;
        this.activityListLayout = activityListLayout;
        this.contactLayout = contactLayout;
        this.userAgreementLayout = userAgreementLayout;
        this.clearCacheLayout = clearCacheLayout;
        this.checkUpdateLayout = checkUpdateLayout;
        this.inviteLayout = inviteLayout;
        this.profileLayout = profileLayout;
        this.bindPhoneLayout = bindPhoneLayout;
        this.privacyLayout = privacyLayout;
        this.aboutLayout = aboutLayout;
        this.refundLayout = refundLayout;
        this.cacheSizeText = cacheSizeText;
        this.refundCountText = refundCountText;
        this.versionText = versionText;
    }

    /**
     * Null is allowed by the annotation, so an implementation must handle clearing the view model
     * as well as setting one.
     */
    public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);
}
