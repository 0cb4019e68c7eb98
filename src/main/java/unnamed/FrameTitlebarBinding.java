/*
 * Abstract base that holds a frame container, an included simple title bar and the
 * MsgHomeViewModel for subclasses; its constructor stores both views and links the title bar as a
 * contained binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameTitlebarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final TitlebarSimpleBinding mTitlebar;
    protected MsgHomeViewModel mViewModel;

    protected FrameTitlebarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container, TitlebarSimpleBinding titlebar) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
        this.mTitlebar = titlebar;
        setContainedBinding(this.mTitlebar);
    }
}
