/*
 * Abstract base binding holding the content FrameLayout from its subclass constructor and a
 * FragmentViewModel field. Because it declares setViewModel abstract, code typed as this base can
 * set the model.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    protected FragmentViewModel viewModel;

    protected BaseFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }

    public abstract void setViewModel(@Nullable FragmentViewModel viewModel);
}
