/*
 * Holds an arrow card's icon and two text views as public final fields, plus the
 * TemplatePmItemViewModel that a subclass reads when it binds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ArrowCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected TemplatePmItemViewModel mViewModel;

    /**
     * The subclass passes a localFieldCount of 1, which gives the parent one observed slot, index
     * 0, for the view model.
     */
    protected ArrowCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
