/*
 * Binds one conversation view model to a chat history row. The setter stores the item and sets bit
 * 0x1, and field-0 change callbacks set the same bit. executeBindings() reads the item's
 * background, display name and bean, then fills the background, portrait, texts and unread badge.
 * Any bit in 0x3 redraws every view. The badge comes from unread_num: its visibility from a zero
 * test, and its text from a path chosen by bits 0x4 and 0x8 that are set only on a local copy of
 * the flags.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatHistoryItem;

public class ChatHistoryItemBindingImpl extends ChatHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first, so the first executeBindings() binds all views.
     */
    private long dirtyFlags = -1L;

    public ChatHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 for the root LinearLayout and 1 to 5 for the portrait and the four texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ChatHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the single index 0 that
        // setChatHistoryItem() registers.
        super(bindingComponent, root, 1
    , (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]
    , (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.portraitView.setTag(null);
        this.contentText.setTag(null);
        this.lastReplyTimeText.setTag(null);
        this.displayNameText.setTag(null);
        this.unreadBadge.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no item yet, the row gets background 0, null texts and a
        // hidden badge.
        invalidateAll();
    }

    /**
     * Keeps only bit 0x2, which still passes the 0x3 mask in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter call or a change callback until executeBindings() takes and
            // clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted; other ids return false. A value that is not a
        // MsgConversationItemViewModel throws ClassCastException.
        if (13 == variableId) {
            setChatHistoryItem((MsgConversationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChatHistoryItem(@Nullable MsgConversationItemViewModel ChatHistoryItem) {
        // Index 0 must be registered before the field is stored, so that callbacks from the new
        // item reach onFieldChange() with that index.
        updateRegistration(0, ChatHistoryItem);
        this.chatHistoryItem = ChatHistoryItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told variable 13 changed, then a rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Local field 0 matches the index the setter passes to updateRegistration(0, ...).
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChatHistoryItem((MsgConversationItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChatHistoryItem(MsgConversationItemViewModel ChatHistoryItem, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole row dirty; any other field id returns false and causes no
            // rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a change made during binding set a
            // new bit and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgConversationItemViewModel chatHistoryItem = this.chatHistoryItem;
        java.lang.String chatHistoryItemBeanLastReplyTime = null;
        java.lang.String chatHistoryItemBeanText = null;
        java.lang.String chatHistoryItemDisplayName = null;
        int chatHistoryItemBeanUnreadNumNotZeroViewVISIBLEViewGONE = 0;
        int chatHistoryItemBackgroundColor = 0;
        MsgChatHistoryItem chatHistoryItemBean = null;
        int chatHistoryItemBeanUnreadCount = 0;
        java.lang.String chatHistoryItemBeanPortrait = null;
        int chatHistoryItemBeanUnreadNum = 0;
        boolean chatHistoryItemBeanUnreadNumNotZero = false;
        boolean chatHistoryItemBeanUnreadNumMoreThan99 = false;
        java.lang.String chatHistoryItemBeanUnreadText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the background is 0, the name is null and the bean is null.
                // unread_num then stays 0, so the badge text is "0" but the badge is hidden.
                if (chatHistoryItem != null) {
                    // read chatHistoryItem.getBackgroundColor()
                    chatHistoryItemBackgroundColor = chatHistoryItem.getBackgroundColor();
                    // read chatHistoryItem.displayName
                    chatHistoryItemDisplayName = chatHistoryItem.getDisplayName();
                    // read chatHistoryItem.bean
                    chatHistoryItemBean = chatHistoryItem.getItem();
                }


                if (chatHistoryItemBean != null) {
                    // read chatHistoryItem.bean.last_reply_time
                    chatHistoryItemBeanLastReplyTime = chatHistoryItemBean.last_reply_time;
                    // read chatHistoryItem.bean.unread_num
                    chatHistoryItemBeanUnreadNum = chatHistoryItemBean.unread_num;
                    // read chatHistoryItem.bean.portrait
                    chatHistoryItemBeanPortrait = chatHistoryItemBean.portrait;
                    // read chatHistoryItem.bean.text
                    chatHistoryItemBeanText = chatHistoryItemBean.text;
                }


                // read (chatHistoryItem.bean.unread_num) != (0)
                chatHistoryItemBeanUnreadNumNotZero = (chatHistoryItemBeanUnreadNum) != (0);
                // read (chatHistoryItem.bean.unread_num) > (99)

                chatHistoryItemBeanUnreadNumMoreThan99 = (chatHistoryItemBeanUnreadNum) > (99);
                // Sets 0x20 for a nonzero count and 0x10 for zero, on the local copy only. The
                // badge visibility below is taken from the boolean, not from these bits.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (chatHistoryItemBeanUnreadNumNotZero) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // Chooses the badge text path: a count over 99 sets 0x8, otherwise 0x4. For
                // unread_num 150 only 0x8 is set; for 0 or 5 only 0x4 is set.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (chatHistoryItemBeanUnreadNumMoreThan99) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }


                // read (chatHistoryItem.bean.unread_num) != (0) ? View.VISIBLE : View.GONE
                chatHistoryItemBeanUnreadNumNotZeroViewVISIBLEViewGONE = ((chatHistoryItemBeanUnreadNumNotZero) ? (View.VISIBLE) : (View.GONE));

                // On the 0x4 path the count is printed as it stands. For example, 5 gives "5", and
                // -3 gives "-3" with the badge visible, because -3 is not zero.
                if((dirtyFlags & 0x4L) != 0) {
                    // read (chatHistoryItem.bean.unread_num)
                    chatHistoryItemBeanUnreadCount = (chatHistoryItemBeanUnreadNum);
                    if((dirtyFlags & 0x4L) != 0) {
                        // read String.valueOf(chatHistoryItem.bean.unread_num)
                        chatHistoryItemBeanUnreadText = String.valueOf(chatHistoryItemBeanUnreadCount);
                    }
                }
                // On the 0x8 path a count over 99 reads the badges_more string resource, so 150
                // shows that string rather than "150".
                if((dirtyFlags & 0x8L) != 0) {
                    if (chatHistoryItemBeanUnreadNumMoreThan99) {
                        // read (ResourceUtils.getString(R.string.badges_more))
                        chatHistoryItemBeanUnreadText = ResourceUtils.getString(R.string.badges_more);
                    }
                    else {
                        // read String.valueOf(chatHistoryItem.bean.unread_num)
                        chatHistoryItemBeanUnreadText = String.valueOf(chatHistoryItemBeanUnreadCount);
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background value comes from the view model, and is 0 when no item is set.
            ViewUtils.setBackgroundRes(this.rootLayout, chatHistoryItemBackgroundColor);
            ViewUtils.loadImage(this.portraitView, chatHistoryItemBeanPortrait, getDrawableFromResource(this.portraitView, com.selledex.doctor.R.drawable.icon_default_user_portrait), getDrawableFromResource(this.portraitView, com.selledex.doctor.R.drawable.icon_default_user_portrait), true, 0, 0, 0);
            TextViewBindingAdapter.setText(this.contentText, chatHistoryItemBeanText);
            TextViewBindingAdapter.setText(this.lastReplyTimeText, chatHistoryItemBeanLastReplyTime);
            TextViewBindingAdapter.setText(this.displayNameText, chatHistoryItemDisplayName);
            TextViewBindingAdapter.setText(this.unreadBadge, chatHistoryItemBeanUnreadText);
            // For unread_num 0 the badge gets text "0" and then GONE. Any other count, including a
            // negative one, makes it VISIBLE.
            this.unreadBadge.setVisibility(chatHistoryItemBeanUnreadNumNotZeroViewVISIBLEViewGONE);
        }
    }
}
