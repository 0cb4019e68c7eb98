/*
 * Holds the today marker, day, am and pm views plus the ScheduleMonthDayItem view model of a
 * month-grid day cell. The constructor forwards the root and the field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ScheduleMonthDayBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final View todayMarker;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView amText;
    @NonNull
    public final TextView pmText;
    // variables
    protected ScheduleMonthDayItem viewModel;

    /**
     * dayText, amText and pmText share one type, so their order here must match the subclass's
     * casts or the views end up crossed.
     */
    protected ScheduleMonthDayBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, View todayMarker, TextView dayText, TextView amText, TextView pmText) {
        super(bindingComponent, root, localFieldCount);
        this.todayMarker = todayMarker;
        this.dayText = dayText;
        this.amText = amText;
        this.pmText = pmText;
    }

}
