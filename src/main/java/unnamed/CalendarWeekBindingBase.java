/*
 * Keeps the title TextView and the CalendarWeekItem view model for a week cell. The constructor
 * forwards the root and the field count to ViewDataBinding and stores the title view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class CalendarWeekBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected CalendarWeekItem viewModel;

    protected CalendarWeekBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
