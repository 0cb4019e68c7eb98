/*
 * Holds typed references for a recycler screen: a frame, the recycler view, a view for the empty
 * state and an included TitlebarDateBinding, plus a ReserveScheduleViewModel variable that a
 * subclass binds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    // includes
    @NonNull
    public final TitlebarDateBinding emptyStateBinding;
    // Variables
    protected ReserveScheduleViewModel viewModel;

    protected RecyclerFragmentBinding(DataBindingComponent bindingComponent
            , View root, int localFieldCount
            , FrameLayout frameContainer
            , RecyclerView recyclerView
            , View emptyView
            , TitlebarDateBinding emptyStateBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.emptyStateBinding = emptyStateBinding;
        // Unlike the plain view fields, the include is itself a binding, so it is also registered
        // through setContainedBinding.
        setContainedBinding(this.emptyStateBinding);
    }
}
