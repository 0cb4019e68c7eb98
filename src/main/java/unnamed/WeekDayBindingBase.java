/*
 * Holds only the ReserveWeekDayHeaderItem variable for WeekDayBinding, whose views live in the
 * subclass. The constructor passes the root and observed-field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class WeekDayBindingBase extends ViewDataBinding {
    // variables
    protected ReserveWeekDayHeaderItem mViewModel;

    protected WeekDayBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
