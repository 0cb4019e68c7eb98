/*
 * Declares the five views of the conversation row as final fields, set once in the constructor,
 * and holds the MsgConversationItemViewModel in a protected field. setChatHistoryItem is abstract,
 * so a concrete subclass decides how the view model reaches the portrait, texts and badge.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the conversation row: portrait, unread badge, last reply time, name and last message.
 */
public abstract class ChatHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView portraitView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView displayNameText;
    @NonNull
    public final TextView lastReplyTimeText;
    @NonNull
    public final TextView unreadBadge;

    // variables
    protected MsgConversationItemViewModel chatHistoryItem;

    /**
     * The views must be passed in exactly this order. localFieldCount goes unchanged to
     * ViewDataBinding, which sizes its observed-field listeners from it.
     */
    protected ChatHistoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView portraitView
            , TextView contentText
            , TextView displayNameText
            , TextView lastReplyTimeText
            , TextView unreadBadge) {
        super(bindingComponent, root, localFieldCount);
        this.portraitView = portraitView;
        this.contentText = contentText;
        this.displayNameText = displayNameText;
        this.lastReplyTimeText = lastReplyTimeText;
        this.unreadBadge = unreadBadge;
    }

    /**
     * The annotation allows null, so an implementation has to handle a missing view model.
     */
    public abstract void setChatHistoryItem(@Nullable MsgConversationItemViewModel chatHistoryItem);
}
