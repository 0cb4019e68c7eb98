/*
 * Declares the six text views of the comment message row as final fields, set once in the
 * constructor, and holds the MsgCommentItemViewModel in a protected field. setCommentItem is
 * abstract, so a concrete subclass decides how the view model reaches the name, type, own content,
 * reply content and reply date.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the comment message row. It holds the item view model and the six texts of the row.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView displayNameText;
    @NonNull
    public final TextView msgTypeLabel;
    @NonNull
    public final TextView msgTypeText;
    @NonNull
    public final TextView myContentText;
    @NonNull
    public final TextView replyContentText;
    @NonNull
    public final TextView replyDateText;

    // variables
    protected MsgCommentItemViewModel commentItem;

    /**
     * The views must be passed in exactly this order, since each argument is stored by position.
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field listeners
     * from it.
     */
    protected CommentItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView displayNameText
            , TextView msgTypeLabel
            , TextView msgTypeText
            , TextView myContentText
            , TextView replyContentText
            , TextView replyDateText) {
        super(bindingComponent, root, localFieldCount);
        this.displayNameText = displayNameText;
        this.msgTypeLabel = msgTypeLabel;
        this.msgTypeText = msgTypeText;
        this.myContentText = myContentText;
        this.replyContentText = replyContentText;
        this.replyDateText = replyDateText;
    }

    /**
     * The annotation allows null, so an implementation has to handle a missing view model.
     */
    public abstract void setCommentItem(@Nullable MsgCommentItemViewModel commentItem);
}
