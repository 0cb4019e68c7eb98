/*
 * Binds one row of the message screen to a MsgHomeViewModel. Three ObservableBoolean fields show
 * or hide three badge icons, and four panels forward taps to the view model. A text badge shows a
 * count read from a Remind kept in a static holder on MsgHomeViewModel. Each change sets a bit
 * through setViewModel or onFieldChange and requests a rebind. executeBindings then takes and
 * clears those bits and recomputes only the parts whose masks they hit. The count badge is decided
 * in two stages: first whether a Remind exists, then how large its count is.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.Remind;

/**
 * Binds one message-list row to a MsgHomeViewModel. Each bit of mDirtyFlags marks one stale input:
 * 0x1 hasInviteQuestion, 0x2 the static remind holder, 0x4 hasReplyMessage, 0x8
 * hasNotification, 0x10 the Remind inside that holder, 0x20 the view model, 0x40 a full
 * invalidation. Bits from 0x80 up exist only in the local copy inside executeBindings.
 */
public class MsgItemBinding extends FilterPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * msg_item_rl_sale is found by resource id at index 9, the last of the 10 slots that
     * mapBindings fills. The constructor passes it to the superclass as the last RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.msg_item_rl_sale, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held here rather than in the superclass, at index 2 of the bindings array. It is the only
     * view whose text this binding writes.
     */
    @NonNull
    private final TextView badgeText;
    // listeners
    private NotificationClickListener notificationListener;
    private InviteClickListener inviteListener;
    private CommentClickListener commentListener;
    private ChatHistoryClickListener chatHistoryListener;
    // Stale state flags for binding expressions are here.
    private long mDirtyFlags = -1L;

    /**
     * The 10 is the bindings array size, covering indices 0 to 9.
     */
    public MsgItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * 6 is the number of observable slots, matching cases 0 to 5 of onFieldChange.
     */
    private MsgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view.
        this.rootLayout.setTag(null);
        this.badgeText = (TextView) bindings[2];
        this.badgeText.setTag(null);
        this.commentBadge.setTag(null);
        this.inviteBadge.setTag(null);
        this.noticeBadge.setTag(null);
        this.commentPanel.setTag(null);
        this.invitePanel.setTag(null);
        this.chatPanel.setTag(null);
        this.noticePanel.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because it is part of every mask in executeBindings: 0x52,
                // 0x60, 0x61, 0x64 and 0x68.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false, and a wrong type fails the
        // cast.
        if (11 == variableId) {
            setViewModel((MsgHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MsgHomeViewModel viewModel) {
        // Slot 5 watches the view model itself. Registering replaces whatever object was in that
        // slot before.
        updateRegistration(5, viewModel);
        // Stored in the inherited item field, which executeBindings reads as the view model.
        this.item = viewModel;
        synchronized(this) {
            // 0x20 is part of the listener mask and all three icon-badge masks, but not of 0x52.
            // Swapping view models therefore never recomputes the count badge.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is the static holder and slot 4 is the Remind it currently holds. Each cast
        // assumes the slot was registered with the type passed to updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasInviteQuestion((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRemind((ObservableValue<Remind>) object, fieldId);
            case 2 :
                return onChangeViewModelHasReplyMessage((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHasNotification((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRemind((Remind) object, fieldId);
            case 5 :
                return onChangeViewModel((MsgHomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasInviteQuestion(ObservableBoolean ViewModelHasInviteQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemind(ObservableValue<Remind> ViewModelRemind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasReplyMessage(ObservableBoolean ViewModelHasReplyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNotification(ObservableBoolean ViewModelHasNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemind(Remind Remind, int fieldId) {
        // The Remind is observed directly, so a change inside the current Remind refreshes the
        // count, not only a change of which Remind is held.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MsgHomeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change arriving during the view
            // updates sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgHomeViewModel viewModel = item;
        ObservableValue<Remind> viewModelRemind = null;
        Remind remind = null;
        boolean isRemind = false;
        int privateNum = 0;
        boolean hasPrivateNum = false;
        boolean privateNumGt99 = false;
        int badgeVisibility = 0;
        String badgeString = null;
        ObservableBoolean viewModelHasInviteQuestion = null;
        boolean viewModelHasInviteQuestionGet = false;
        int viewModelHasInviteQuestionVisibility = 0;
        ObservableBoolean viewModelHasReplyMessage = null;
        boolean viewModelHasReplyMessageGet = false;
        int viewModelHasReplyMessageVisibility = 0;
        ObservableBoolean viewModelHasNotification = null;
        boolean viewModelHasNotificationGet = false;
        int viewModelHasNotificationVisibility = 0;
        NotificationClickListener notificationListenerViewModelOnNotificationClickedProxyViewModel = null;
        InviteClickListener inviteListenerViewModelOnInviteClickedProxyViewModel = null;
        CommentClickListener commentListenerViewModelOnCommentClickedProxyViewModel = null;
        ChatHistoryClickListener chatHistoryListenerViewModelOnChatHistoryClickedProxyViewModel = null;

        // 0x52 is remind (0x2), Remind (0x10) or full invalidation (0x40). The badge depends
        // only on these, not on the view model, so every row reads the same static holder.
        if ((dirtyFlags & 0x52L) != 0) {

                // read MsgHomeViewModel.remind (static, independent of the bound view model)
                viewModelRemind = MsgHomeViewModel.remind;
                // Slot 1 follows the holder, so replacing its value calls onChangeViewModelRemind.
                updateRegistration(1, viewModelRemind);

                if(viewModelRemind != null) {
                    // read MsgHomeViewModel.remind.getValue()
                    remind = viewModelRemind.getValue();
                }
                // Slot 4 follows the Remind just read. When the holder is empty, null is
                // registered and the badge ends up hidden.
                updateRegistration(4, remind);

                // read MsgHomeViewModel.remind.getValue() != null
                isRemind = remind != null;
                // These local bits choose which derived values get computed. 0x10000 and 0x40000
                // enable the two count checks in the 0x50000 block, while 0x8000 and 0x20000 only
                // mark the no-Remind branch.
                if(isRemind) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
        }


        if ((dirtyFlags & 0x60L) != 0) {



                if(viewModel != null) {
                    // Each listener is created once and reused, with setValue only changing its
                    // target. With a null view model the local stays null, and the panel's click
                    // listener is cleared further down.
                    if(notificationListener == null)
                    {

                        notificationListener=  new NotificationClickListener();

                    }
                    notificationListenerViewModelOnNotificationClickedProxyViewModel = notificationListener.setValue(viewModel);
                }





                if(viewModel != null) {

                    if(inviteListener == null)
                    {

                        inviteListener=  new InviteClickListener();

                    }
                    inviteListenerViewModelOnInviteClickedProxyViewModel = inviteListener.setValue(viewModel);
                }





                if(viewModel != null) {

                    if(commentListener == null)
                    {

                        commentListener=  new CommentClickListener();

                    }
                    commentListenerViewModelOnCommentClickedProxyViewModel = commentListener.setValue(viewModel);
                }





                if(viewModel != null) {

                    if(chatHistoryListener == null)
                    {

                        chatHistoryListener=  new ChatHistoryClickListener();

                    }
                    chatHistoryListenerViewModelOnChatHistoryClickedProxyViewModel = chatHistoryListener.setValue(viewModel);
                }
        }


        // 0x61 is 0x1, 0x20 and 0x40 together: the invite flag, the view model or a full
        // invalidation.
        if ((dirtyFlags & 0x61L) != 0) {

                if(viewModel != null) {
                    // read MsgHomeViewModel.hasInviteQuestion
                    viewModelHasInviteQuestion = viewModel.hasInviteQuestion;
                }
                // Re-registers slot 0 with the current field. With a null view model the read
                // stays false and the icon is GONE.
                updateRegistration(0, viewModelHasInviteQuestion);

            if(viewModelHasInviteQuestion != null) {
                // read ViewModel.hasInviteQuestion.get()
                viewModelHasInviteQuestionGet = viewModelHasInviteQuestion.get();
            }
            if(viewModelHasInviteQuestionGet) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // read ViewModel.hasInviteQuestion.get() ? View.VISIBLE : View.GONE
            viewModelHasInviteQuestionVisibility = viewModelHasInviteQuestionGet ? View.VISIBLE : View.GONE;
        }


        // 0x68 is 0x8, 0x20 and 0x40 together, for the notification flag in slot 3.
        if ((dirtyFlags & 0x68L) != 0) {

                if(viewModel != null) {
                    // read MsgHomeViewModel.hasNotification
                    viewModelHasNotification = viewModel.hasNotification;
                }
                updateRegistration(3, viewModelHasNotification);

            if(viewModelHasNotification != null) {
                // read ViewModel.hasNotification.get()
                viewModelHasNotificationGet = viewModelHasNotification.get();
            }
            if(viewModelHasNotificationGet) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // read ViewModel.hasNotification.get() ? View.VISIBLE : View.GONE
            viewModelHasNotificationVisibility = viewModelHasNotificationGet ? View.VISIBLE : View.GONE;
        }


        // 0x64 is 0x4, 0x20 and 0x40 together, for the reply flag in slot 2.
        if ((dirtyFlags & 0x64L) != 0) {

                if(viewModel != null) {
                    // read MsgHomeViewModel.hasReplyMessage
                    viewModelHasReplyMessage = viewModel.hasReplyMessage;
                }
                updateRegistration(2, viewModelHasReplyMessage);

            if(viewModelHasReplyMessage != null) {
                // read ViewModel.hasReplyMessage.get()
                viewModelHasReplyMessageGet = viewModelHasReplyMessage.get();
            }
            if(viewModelHasReplyMessageGet) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // read ViewModel.hasReplyMessage.get() ? View.VISIBLE : View.GONE
            viewModelHasReplyMessageVisibility = viewModelHasReplyMessageGet ? View.VISIBLE : View.GONE;
        }


        // Entered only when a Remind exists, since only that branch sets 0x10000 or 0x40000.
        // privateNum is read once here and used by both checks.
        if ((dirtyFlags & 0x50000L) != 0) {
                if(remind != null) {
                    // read remind.getPrivate_num()
                    privateNum = remind.getPrivate_num();
                }
                if((dirtyFlags & 0x10000L) != 0) {
                    // Any nonzero count, negative included, makes the badge visible; 0 hides it.
                    hasPrivateNum = privateNum != 0;
                }
                if((dirtyFlags & 0x40000L) != 0) {
                    privateNumGt99 = privateNum > 99;
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {
                // without a remind the badge stays hidden
                if(!isRemind) {
                    hasPrivateNum = false;
                    privateNumGt99 = false;
                }
                // 0x4000 or 0x2000 and then 0x100000 or 0x80000 record the outcomes. Only 0x80000,
                // set when the count is not above 99, is read afterwards.
                if(hasPrivateNum) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if(privateNumGt99) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                badgeVisibility = hasPrivateNum ? View.VISIBLE : View.GONE;
        }
        // Example: a Remind with count 5 gives privateNumGt99 false, so 0x80000 is set and the
        // text becomes "5". With no Remind, remind is null and privateNum stays 0, so the text is
        // "0" while the badge stays GONE.
        if ((dirtyFlags & 0x80000L) != 0) {
            badgeString = String.valueOf(remind != null ? remind.getPrivate_num() : privateNum);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Example: a count of 150 sets 0x100000 instead of 0x80000. The numeric text above is
            // skipped, the fixed label replaces it and the badge is VISIBLE.
            if(privateNumGt99) {
                // counts above 99 show a fixed label instead of the number
                badgeString = ResourceUtils.getString(R.string.badges_more);
            }
        }
        else {
            // Outside the badge path the local text is null. badgeText is written only under the
            // same 0x52 mask below, so the view keeps its last text.
            badgeString = null;
        }

        // Each group of view writes is guarded by the mask of the inputs it depends on, so
        // unrelated changes leave those views alone.
        if ((dirtyFlags & 0x60L) != 0) {
            this.commentPanel.setOnClickListener(commentListenerViewModelOnCommentClickedProxyViewModel);
            this.invitePanel.setOnClickListener(inviteListenerViewModelOnInviteClickedProxyViewModel);
            this.chatPanel.setOnClickListener(chatHistoryListenerViewModelOnChatHistoryClickedProxyViewModel);
            this.noticePanel.setOnClickListener(notificationListenerViewModelOnNotificationClickedProxyViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.inviteBadge.setVisibility(viewModelHasInviteQuestionVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.commentBadge.setVisibility(viewModelHasReplyMessageVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.noticeBadge.setVisibility(viewModelHasNotificationVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Text and visibility are written in the same pass, so the label and its visibility
            // come from the same count.
            TextViewBindingAdapter.setText(this.badgeText, badgeString);
            this.badgeText.setVisibility(badgeVisibility);
        }
    }
    // Listener Stub Implementations
    public static class NotificationClickListener implements android.view.View.OnClickListener{
        private MsgHomeViewModel value;
        /**
         * Returns null for a null view model, so a panel is never given a listener that would call
         * through a null value.
         */
        public NotificationClickListener setValue(MsgHomeViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached to a panel. The other three
            // listeners forward the same way to their own view model method.
            this.value.onNotificationClicked(arg0); }
    }
    public static class InviteClickListener implements android.view.View.OnClickListener{
        private MsgHomeViewModel value;
        public InviteClickListener setValue(MsgHomeViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInviteClicked(arg0); }
    }
    public static class CommentClickListener implements android.view.View.OnClickListener{
        private MsgHomeViewModel value;
        public CommentClickListener setValue(MsgHomeViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCommentClicked(arg0); }
    }
    public static class ChatHistoryClickListener implements android.view.View.OnClickListener{
        private MsgHomeViewModel value;
        public ChatHistoryClickListener setValue(MsgHomeViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChatHistoryClicked(arg0); }
    }
}
