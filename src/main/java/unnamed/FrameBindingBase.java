/*
 * Holds the answer content frame and the current AnswerDetailViewModel for AnswerDetailBinding;
 * the frame is fixed at construction, and the model field changes with setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout answerDetailContent;
  protected AnswerDetailViewModel viewModel;

  protected FrameBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout answerDetailContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerDetailContent = answerDetailContent;
  }
}
