/*
 * Abstract base binding that holds an included right-text title bar, linked as a child binding in
 * the constructor, and an EditRemarkViewModel field that its subclass sets and forwards.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BaseTitleBarRightTextBinding extends ViewDataBinding {
    @NonNull
    public final TitlebarRightTextBinding titleBar;
    protected EditRemarkViewModel viewModel;

    protected BaseTitleBarRightTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TitlebarRightTextBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

}
