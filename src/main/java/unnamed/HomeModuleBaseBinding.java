/*
 * Keeps the views of a home module tile as public final fields: an icon, a badge container
 * RelativeLayout and two text views. It also holds the HomeModuleItemViewModel its subclass binds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class HomeModuleBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout badgeContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    // variables
    protected HomeModuleItemViewModel mViewModel;

    /**
     * The subclass passes the badge container from slot 4 of its mapped views, found by id, and a
     * local field count of 1.
     */
    protected HomeModuleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon
            , RelativeLayout badgeContainer
            , TextView titleText
            , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.badgeContainer = badgeContainer;
        this.titleText = titleText;
        this.countText = countText;
    }
}
