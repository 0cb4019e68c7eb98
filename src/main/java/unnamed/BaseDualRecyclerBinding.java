package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for a layout with two RecyclerViews and a ScheduleEditViewModel. Subclasses fill both lists
 * and set the model.
 */
public abstract class BaseDualRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView firstRecycler;
    @NonNull
    public final RecyclerView secondRecycler;
    protected ScheduleEditViewModel viewModel;

    protected BaseDualRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView firstRecycler
        , RecyclerView secondRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
    }

}
