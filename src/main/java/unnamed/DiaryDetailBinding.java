/*
 * Base binding for the diary detail layout. It holds the content container, the included reply
 * layout binding and a protected view model field. The reply binding is registered as contained so
 * that its rebind requests go through this binding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class DiaryDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AbstractTextPairBinding replyLayout;

  protected CaseDiaryDetailViewModel viewModel;

  protected DiaryDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, AbstractTextPairBinding replyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.replyLayout = replyLayout;
    setContainedBinding(this.replyLayout);
  }
}
