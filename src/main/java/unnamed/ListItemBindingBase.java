/*
 * Holds the title TextView of a list item layout and a protected ListItemPresenter slot, which
 * ListItemBinding's setPresenter fills.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ListItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    protected ListItemPresenter mPresenter;

    protected ListItemBindingBase(DataBindingComponent component, View root, int localFieldCount, TextView titleText) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
    }
}
