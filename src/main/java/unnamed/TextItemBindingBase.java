/*
 * Holds the single title TextView and the MonthDayHeaderItem view model; the constructor forwards
 * the root and the local field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextItemBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected MonthDayHeaderItem viewModel;

    protected TextItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
