/*
 * Declares the views of a refreshable list layout, a SwipeRefreshLayout around a RecyclerView, and
 * a protected ListDataSource slot; FragmentRecyclerBinding3Impl builds it from a mapped view array
 * and passes the model on to an included loading status binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FragmentRecyclerBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    protected ListDataSource viewModel;

    protected FragmentRecyclerBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }
}
