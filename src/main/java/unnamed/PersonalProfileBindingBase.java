/*
 * Holds the views of the profile screen: the avatar header, the rows for city, introduction, phone
 * and professional title inside a scroll view, the logout text, and the screen's own title bar.
 * The constructor stores views already found in the inflated layout in public final fields. The
 * PersonalInfoViewModel reaches the screen only through the abstract setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of the profile screen (activity_personal_profile), plus the PersonalInfoViewModel set by
 * PersonalProfileBinding.setViewModel.
 */
public abstract class PersonalProfileBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView department;
    @NonNull
    public final TextView hospitalName;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final RelativeLayout cityLayout;
    @NonNull
    public final RelativeLayout introLayout;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final RelativeLayout professionalTitleLayout;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextView city;
    @NonNull
    public final TextView introduction;
    @NonNull
    public final TextView introLabel;
    @NonNull
    public final TextView logoutText;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView title;
    /**
     * The title bar here is plain views in this layout, not an included binding as in
     * ReserveDetailBindingBase, so no setContainedBinding call is needed.
     */
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout titleBarLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Starts null and is set only through the subclass's setViewModel.
     */
    protected PersonalInfoViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected PersonalProfileBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarImage, LinearLayout topLayout, TextView department, TextView hospitalName,
        TextView nickname, RelativeLayout cityLayout, RelativeLayout introLayout,
        RelativeLayout phoneLayout, RelativeLayout professionalTitleLayout,
        ScrollView contentScroll, TextView city, TextView introduction, TextView introLabel,
        TextView logoutText, TextView phone, TextView title, ImageView backImage,
        RelativeLayout titleBarLayout, TextView titleText) {
        // super runs first; the nineteen views are then assigned in parameter order, which the
        // calling subclass must follow exactly.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.topLayout = topLayout;
        this.department = department;
        this.hospitalName = hospitalName;
        this.nickname = nickname;
        this.cityLayout = cityLayout;
        this.introLayout = introLayout;
        this.phoneLayout = phoneLayout;
        this.professionalTitleLayout = professionalTitleLayout;
        this.contentScroll = contentScroll;
        this.city = city;
        this.introduction = introduction;
        this.introLabel = introLabel;
        this.logoutText = logoutText;
        this.phone = phone;
        this.title = title;
        this.backImage = backImage;
        this.titleBarLayout = titleBarLayout;
        this.titleText = titleText;
    }

    /**
     * Null is allowed, so an implementation must handle a screen shown without a view model.
     */
    public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);
}
