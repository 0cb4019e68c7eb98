package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.bean.MsgCommentBean;

/**
 * Binds one MsgCommentItemViewModel to a comment row. Bit 0x1 marks the item as changed and bit
 * 0x2 asks for a full rebind. executeBindings() redraws every view when either bit is set.
 */
public class CommentItemBindingImpl extends CommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so the first executeBindings() binds all views even before an item is assigned.
     */
    private long dirtyFlags = -1L;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root and 1 to 6 are the text views. No view is looked up by
        // id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the CommentItemBinding constructor, not the slot order. For
        // example, slot 4 comes first.
        super(bindingComponent, root, 1
    , (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]
    , (TextView) bindings[6], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replyDateText.setTag(null);
        this.msgTypeText.setTag(null);
        this.replyContentText.setTag(null);
        this.displayNameText.setTag(null);
        this.myContentText.setTag(null);
        this.msgTypeLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with just 0x2. That bit still passes the 0x3 mask in executeBindings(), so everything
     * is rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 13 is taken, and any other id returns false. A non-null value of another
     * type under id 13 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setCommentItem((MsgCommentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed. With no item, executeBindings() binds null texts and background 0, and treats the row as
     * not zero type, so msgTypeText shows and msgTypeLabel hides.
     */
    public void setCommentItem(@Nullable MsgCommentItemViewModel CommentItem) {
        updateRegistration(0, CommentItem);
        this.commentItem = CommentItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Local field 0 matches the index the setter passes to updateRegistration(0, ...). Any other index is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommentItem((MsgCommentItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the row dirty. Any other id returns false and leaves the views as they
     * are.
     */
    private boolean onChangeCommentItem(MsgCommentItemViewModel CommentItem, int fieldId) {
        switch (fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being set raises the field bits again, so the next pass picks it up instead of losing
        // it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgCommentItemViewModel commentItem = this.commentItem;
        int commentItemBackgroundColor = 0;
        int commentItemIsZeroTypeViewGONEViewVISIBLE = 0;
        java.lang.String commentItemDisplayName = null;
        java.lang.String commentItemBeanReplyDate = null;
        int commentItemIsZeroTypeViewVISIBLEViewGONE = 0;
        MsgCommentBean commentItemBean = null;
        java.lang.String commentItemMsgType = null;
        boolean commentItemIsZeroType = false;
        java.lang.String commentItemBeanMyContent = null;
        java.lang.String commentItemBeanReplyContent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (commentItem != null) {
                    // read commentItem.getBackgroundColor()
                    commentItemBackgroundColor = commentItem.getBackgroundColor();
                    // read commentItem.displayName
                    commentItemDisplayName = commentItem.getDisplayName();
                    // read commentItem.bean
                    commentItemBean = commentItem.getItem();
                    // read commentItem.isZeroType
                    commentItemIsZeroType = commentItem.isZeroType();
                }


                // The 0x4 to 0x20 bits are set only on this local copy, so they never reach the
                // field or hasPendingBindings().
                if ((dirtyFlags & 0x3L) != 0) {
                    if (commentItemIsZeroType) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4L;
                    }
                }


                // Further down, my_content and reply_content are trimmed, and null stays null. For
                // example, "  ok \n" becomes "ok". reply_date and msg_type are shown as received.
                if (commentItemBean != null) {
                    // read commentItem.bean.reply_date
                    commentItemBeanReplyDate = commentItemBean.reply_date;
                    // read commentItem.bean.msg_type
                    commentItemMsgType = commentItemBean.msg_type;
                    // read commentItem.bean.my_content
                    commentItemBeanMyContent = commentItemBean.my_content;
                    // read commentItem.bean.reply_content
                    commentItemBeanReplyContent = commentItemBean.reply_content;
                }

                // read commentItem.isZeroType ? View.GONE : View.VISIBLE
                commentItemIsZeroTypeViewGONEViewVISIBLE = ((commentItemIsZeroType) ? (View.GONE) : (View.VISIBLE));
                // read commentItem.isZeroType ? View.VISIBLE : View.GONE
                commentItemIsZeroTypeViewVISIBLEViewGONE = ((commentItemIsZeroType) ? (View.VISIBLE) : (View.GONE));
                // read commentItem.bean.my_content.trim()
                commentItemBeanMyContent = (commentItemBeanMyContent != null)?(commentItemBeanMyContent.trim()):null;
                // read commentItem.bean.reply_content.trim()
                commentItemBeanReplyContent = (commentItemBeanReplyContent != null)?(commentItemBeanReplyContent.trim()):null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.setBackgroundRes(this.rootLayout, commentItemBackgroundColor);
            TextViewBindingAdapter.setText(this.replyDateText, commentItemBeanReplyDate);
            // msg_type feeds both msgTypeText and msgTypeLabel, and exactly one of them is
            // visible: the label for zero type, the text otherwise.
            TextViewBindingAdapter.setText(this.msgTypeText, commentItemMsgType);
            this.msgTypeText.setVisibility(commentItemIsZeroTypeViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.replyContentText, commentItemBeanReplyContent);
            TextViewBindingAdapter.setText(this.displayNameText, commentItemDisplayName);
            TextViewBindingAdapter.setText(this.myContentText, commentItemBeanMyContent);
            TextViewBindingAdapter.setText(this.msgTypeLabel, commentItemMsgType);
            this.msgTypeLabel.setVisibility(commentItemIsZeroTypeViewVISIBLEViewGONE);
        }
    }
}
