/*
 * Keeps the icon and two text views of an arrow list item as public final fields, along with the
 * TemplateAmItemViewModel its subclass binds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ArrowItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected TemplateAmItemViewModel mViewModel;

    /**
     * The view arguments arrive already cast from the subclass's mapped view array;
     * localFieldCount is 1, for its one observed model.
     */
    protected ArrowItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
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
