/*
 * Holds the FrameLayout and ServiceInfoViewModel that a generated subclass fills in;
 * FragmentRecyclerBinding passes the view from binding slot 2 and assigns the view model in its
 * setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FragmentContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout recyclerContainer;
    protected ServiceInfoViewModel viewModel;

    protected FragmentContainerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout recyclerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerContainer = recyclerContainer;
    }
}
