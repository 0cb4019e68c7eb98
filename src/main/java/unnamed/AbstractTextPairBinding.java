/*
 * Holds the two text buttons of a pair layout and the TextPairViewModel bound to them. Concrete
 * subclasses pass the views in through the constructor and implement setItem to store the item and
 * schedule a rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractTextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryButton;
    @NonNull
    public final TextView secondaryButton;

    protected TextPairViewModel mItem;

    protected AbstractTextPairBinding(DataBindingComponent bindingComponent, View root,
                                      int localFieldCount, TextView primaryButton, TextView secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setItem(@Nullable TextPairViewModel item);
}
