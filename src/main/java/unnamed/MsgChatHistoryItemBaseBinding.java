/*
 * Holds the views of a chat history row as public final fields: an avatar and a right icon, both
 * ImageViews, plus name and content text views. It also holds the MsgChatDoctorItemViewModel its
 * subclass binds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MsgChatHistoryItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contentText;
    // variables
    protected MsgChatDoctorItemViewModel mViewModel;

    /**
     * The arguments are views already cast by the subclass; localFieldCount 1 covers its one
     * observed model.
     */
    protected MsgChatHistoryItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView avatar
            , ImageView rightIcon
            , TextView nameText
            , TextView contentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.rightIcon = rightIcon;
        this.nameText = nameText;
        this.contentText = contentText;
    }
}
