/*
 * Base binding for the comment input layout. It keeps the text input, the main and root layouts
 * and the cancel and send buttons as final fields, with a protected view model field that the
 * subclass assigns. Nothing is registered or listened to here; the subclass wires up the views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DiaryCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sendButton;

  protected CommentReplyViewModel viewModel;

  protected DiaryCommentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText commentInput, LinearLayout mainLayout,
      RelativeLayout rootLayout, TextView cancelButton, TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.sendButton = sendButton;
  }
}
