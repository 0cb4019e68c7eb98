/*
 * Abstract base binding that holds the two RecyclerViews its subclass constructor supplies,
 * amRecycler and pmRecycler, plus a ScheduleEditViewModel field that the subclass setter fills and
 * its binding pass reads.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseDualRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView amRecycler;
    @NonNull
    public final RecyclerView pmRecycler;
    protected ScheduleEditViewModel viewModel;

    protected BaseDualRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView amRecycler
        , RecyclerView pmRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.amRecycler = amRecycler;
        this.pmRecycler = pmRecycler;
    }

}
