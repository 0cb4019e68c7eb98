/*
 * Abstract base binding that keeps the content FrameLayout a subclass constructor passes in, and
 * an ActivityViewModel field the subclass setter assigns and its binding pass forwards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    protected ActivityViewModel viewModel;

    protected BaseFrameActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }
}
