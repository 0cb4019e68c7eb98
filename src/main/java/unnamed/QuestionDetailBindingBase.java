/*
 * Base for the question detail binding. It holds the content FrameLayout that the subclass
 * resolves and the view model that the subclass's setViewModel() stores and executeBindings()
 * reads.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QuestionDetailBindingBase extends ViewDataBinding  {

    @NonNull
    public final FrameLayout contentLayout;
    protected QuestionDetailViewModel viewModel;

    protected QuestionDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout contentLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
    }

}
