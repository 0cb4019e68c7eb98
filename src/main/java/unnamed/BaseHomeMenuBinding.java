/*
 * Abstract base binding that stores the views its subclass constructor passes in: an included
 * title bar, a divider, a top view and a content FrameLayout. It also keeps a MainTabViewModel
 * field for the subclass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseHomeMenuBinding extends ViewDataBinding {
    @NonNull
    public final HomeMenuLayoutBinding titleBar;
    @NonNull
    public final View divider;
    @NonNull
    public final View topView;
    @NonNull
    public final FrameLayout content;
    protected MainTabViewModel viewModel;

    protected BaseHomeMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , HomeMenuLayoutBinding titleBar
        , View divider
        , FrameLayout content
        , View topView) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        // Links the included bar to this binding as a child, so the subclass can run the bar's
        // bindings from its own pass.
        setContainedBinding(this.titleBar);
        this.divider = divider;
        this.content = content;
        this.topView = topView;
    }

}
