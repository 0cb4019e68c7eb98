/*
 * Holds the four month-screen views and the ScheduleMonthViewModel for ScheduleMonthBinding; the
 * views are final and set only by the constructor, while the view model is assigned by the
 * subclass's setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ScheduleMonthBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final FrameLayout monthContent;
    @NonNull
    public final RecyclerView dateRecycler;
    protected ScheduleMonthViewModel viewModel;

    /**
     * localFieldCount is forwarded to ViewDataBinding; ScheduleMonthBinding passes 1 for its
     * single view model slot.
     */
    protected ScheduleMonthBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout fragmentContainer, LinearLayout tagsLayout, FrameLayout monthContent, RecyclerView dateRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.tagsLayout = tagsLayout;
        this.monthContent = monthContent;
        this.dateRecycler = dateRecycler;
    }
}
