/*
 * Keeps the title TextView and the CalendarMonthItem view model for a month cell. The constructor
 * hands the root and the local field count to ViewDataBinding, then stores the title view as a
 * final reference.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class CalendarMonthBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected CalendarMonthItem viewModel;

    protected CalendarMonthBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
