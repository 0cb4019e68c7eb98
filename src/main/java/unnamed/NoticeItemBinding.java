/*
 * Holds the views of one notice category row and the view model they show. The constructor takes
 * views already found in the inflated row and keeps each in a final field, so the set of views is
 * fixed for the life of the binding. Data reaches the row only through setNoticeItem, which a
 * subclass implements.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the notice category row: icon, title, last notice text and time, and the unread mark.
 */
public abstract class NoticeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView lastNotiContentText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView lastTimeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView viewedBadge;

    // variables
    protected MsgNoticeItemViewModel noticeItem;

    /**
     * Views arrive in this fixed order, and the subclass must pass them in that order, because
     * each parameter is assigned to the field of the same name.
     */
    protected NoticeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView lastNotiContentText
            , ImageView iconView
            , TextView lastTimeText
            , TextView titleText
            , ImageView viewedBadge) {
        // super must run before the fields are set; localFieldCount should equal the number of
        // observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.lastNotiContentText = lastNotiContentText;
        this.iconView = iconView;
        this.lastTimeText = lastTimeText;
        this.titleText = titleText;
        this.viewedBadge = viewedBadge;
    }

    /**
     * Null is allowed by the annotation, so an implementation must cope with a row that has no
     * item.
     */
    public abstract void setNoticeItem(@Nullable MsgNoticeItemViewModel noticeItem);
}
