/*
 * Abstract base for the address search row binding. It keeps the description and location text
 * views as public final fields, and keeps the current model in a protected field that the
 * subclass's setter assigns and its executeBindings reads.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseAddressItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView locationText;

    protected BaseAddressItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView descText
        , TextView locationText
    ) {
        super( bindingComponent, root_, localFieldCount);
        this.descText = descText;
        this.locationText = locationText;
    }

    protected AddressSearchItemViewModel address;
}
