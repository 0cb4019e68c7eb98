/*
 * Holds the title text view of a filter item and the FilterItemHolder its subclass binds; the
 * subclass constructor supplies the view already looked up.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class FilterItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    // variables
    protected FilterItemHolder mViewModel;

    protected FilterItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
}
