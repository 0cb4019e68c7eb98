/*
 * Declares the four view fields of an invite row and the protected view model field. A subclass
 * supplies the views through the constructor and binds the item into them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class InviteDoctorItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    /**
     * Stored by the subclass setter and read by its executeBindings(); null until an item is set.
     */
    protected MsgInviteAnswerItemViewModel inviteDoctorItem;

    protected InviteDoctorItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView contentText, ImageView iconView, TextView nameText, TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.iconView = iconView;
        this.nameText = nameText;
        this.timeText = timeText;
    }

}
