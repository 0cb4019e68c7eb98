/*
 * Holds a RecyclerView set once at construction and a ScheduleTemplateViewModel field left for
 * subclasses to assign; localFieldCount goes straight to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;
    protected ScheduleTemplateViewModel viewModel;

    protected RecyclerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }
}
