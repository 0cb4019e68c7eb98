/*
 * Abstract base binding keeping the content FrameLayout a subclass constructor supplies and a
 * FragmentViewModel field. It declares no setter, so the model is set through subclass methods.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    protected FragmentViewModel viewModel;

    protected BaseFrameFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }
}
