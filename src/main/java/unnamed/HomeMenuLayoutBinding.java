/*
 * Abstract data-binding class for a layout with four menu cells, dingdan, msg, personal and zixun.
 * Each cell has a RelativeLayout container, an ImageView icon and a TextView label, and dingdan,
 * msg and personal also have a badge ImageView. The constructor stores the views it is handed in
 * parameter order and passes the binding component, root and local field count unchanged to
 * ViewDataBinding. The viewModel field is protected and starts null; setViewModel is abstract, so
 * storing and applying a model is left to a subclass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the home tab bar: four menu cells, each with an icon and a text, and the order and message badges.
 */
public abstract class HomeMenuLayoutBinding extends ViewDataBinding {
    /**
     * Every view field is final and declared NonNull: each is set once in the constructor and
     * never reassigned.
     */
    @NonNull
    public final ImageView dingdanIcon;
    @NonNull
    public final ImageView msgIcon;
    @NonNull
    public final ImageView msgBadge;
    @NonNull
    public final ImageView dingdanBadge;
    @NonNull
    public final ImageView personalIcon;
    @NonNull
    public final ImageView personalBadge;
    @NonNull
    public final ImageView zixunIcon;
    @NonNull
    public final RelativeLayout dingdanMenu;
    @NonNull
    public final RelativeLayout msgMenu;
    @NonNull
    public final RelativeLayout personalMenu;
    @NonNull
    public final RelativeLayout zixunMenu;
    @NonNull
    public final TextView dingdanText;
    @NonNull
    public final TextView msgText;
    @NonNull
    public final TextView personalText;
    @NonNull
    public final TextView zixunText;

    // variables
    protected MainTabViewModel viewModel;

    protected HomeMenuLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView dingdanIcon
            , ImageView msgIcon
            , ImageView msgBadge
            , ImageView dingdanBadge
            , ImageView personalIcon
            , ImageView personalBadge
            , ImageView zixunIcon
            , RelativeLayout dingdanMenu
            , RelativeLayout msgMenu
            , RelativeLayout personalMenu
            , RelativeLayout zixunMenu
            , TextView dingdanText
            , TextView msgText
            , TextView personalText
            , TextView zixunText) {
        super(bindingComponent, root, localFieldCount);
        this.dingdanIcon = dingdanIcon;
        this.msgIcon = msgIcon;
        this.msgBadge = msgBadge;
        this.dingdanBadge = dingdanBadge;
        this.personalIcon = personalIcon;
        this.personalBadge = personalBadge;
        this.zixunIcon = zixunIcon;
        this.dingdanMenu = dingdanMenu;
        this.msgMenu = msgMenu;
        this.personalMenu = personalMenu;
        this.zixunMenu = zixunMenu;
        this.dingdanText = dingdanText;
        this.msgText = msgText;
        this.personalText = personalText;
        this.zixunText = zixunText;
    }

    public abstract void setViewModel(@Nullable MainTabViewModel viewModel);
}
