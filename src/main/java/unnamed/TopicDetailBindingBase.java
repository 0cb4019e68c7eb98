/*
 * Holds the reply include, the content FrameLayout and a protected TopicDetailViewModel slot for a
 * topic detail binding. The constructor links the include as contained in this binding, so the
 * include's rebind requests go through this binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class TopicDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final AbstractTextPairBinding replyLayout;
    protected TopicDetailViewModel mViewModel;
    @NonNull
    public final FrameLayout contentLayout;

    protected TopicDetailBindingBase(DataBindingComponent component, View root, int localFieldCount, AbstractTextPairBinding replyLayout, FrameLayout contentLayout) {
        super(component, root, localFieldCount);
        this.replyLayout = replyLayout;
        this.setContainedBinding(this.replyLayout);
        this.contentLayout = contentLayout;
    }
}
