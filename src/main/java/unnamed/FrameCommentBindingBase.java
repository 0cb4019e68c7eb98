/*
 * Holds the comment content frame, the included reply layout binding and the current
 * CommentListViewModel for CommentBinding. The constructor registers the reply binding as a
 * contained child before the subclass adds the title bar.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameCommentBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout allCommentContent;
  @NonNull
  public final AbstractTextPairBinding replyBinding;
  protected CommentListViewModel viewModel;

  protected FrameCommentBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout allCommentContent, AbstractTextPairBinding replyBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCommentContent = allCommentContent;
    this.replyBinding = replyBinding;
    setContainedBinding(this.replyBinding);
  }
}
