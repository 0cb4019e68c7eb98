/*
 * Binds one notice view model to a notice list row. The setter stores the item, registers it under
 * index 0 and sets bit 0x1. executeBindings() reads title, last content, last time, icon and
 * viewed state from the bean. It fills three texts, loads the icon, and hides the viewed badge
 * once the notice is viewed. Any bit in 0x3 redraws all five views. dirtyFlags is read and cleared
 * under the instance lock.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.bean.MsgNoticeItem;

public class NoticeItemBindingImpl extends NoticeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null, so mapBindings() places all five bound views in slots 1 to 5 without an id map, and
     * the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Every bit is set at first, so the first executeBindings() binds all views.
     */
    private long dirtyFlags = -1L;

    public NoticeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 for the root RelativeLayout and 1 to 5 for the icon, title, last content,
        // last time and badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private NoticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the index 0 that setNoticeItem() registers.
        super(bindingComponent, root, 1
    , (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]
    , (ImageView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lastNotiContentText.setTag(null);
        this.iconView.setTag(null);
        this.lastTimeText.setTag(null);
        this.titleText.setTag(null);
        this.viewedBadge.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no item, is_viewed reads as false, so the badge starts
        // VISIBLE next to null texts.
        invalidateAll();
    }

    /**
     * Keeps only bit 0x2, which passes the 0x3 mask in executeBindings().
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
            // True from any setter call or change callback until executeBindings() clears the
            // flags.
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
        // MsgNoticeItemViewModel throws ClassCastException.
        if (13 == variableId) {
            setNoticeItem((MsgNoticeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNoticeItem(@Nullable MsgNoticeItemViewModel NoticeItem) {
        // Registering index 0 before storing the item moves the listener to the new item; its
        // callbacks arrive at onFieldChange() as local field 0.
        updateRegistration(0, NoticeItem);
        this.noticeItem = NoticeItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Variable 13 is announced as changed, then a rebind is scheduled.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoticeItem((MsgNoticeItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoticeItem(MsgNoticeItemViewModel NoticeItem, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false and trigger no rebind.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step, so a change during binding sets a
            // new bit for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgNoticeItemViewModel noticeItem = this.noticeItem;
        boolean noticeItemBeanIsViewed = false;
        java.lang.String noticeItemBeanLastTime = null;
        java.lang.String noticeItemBeanTitle = null;
        java.lang.String noticeItemBeanLastNotiContent = null;
        MsgNoticeItem noticeItemBean = null;
        int noticeItemBeanIsViewedViewGONEViewVISIBLE = 0;
        java.lang.String noticeItemBeanIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (noticeItem != null) {
                    // read noticeItem.bean
                    noticeItemBean = noticeItem.getItem();
                }


                // A null item or a null bean leaves every text and the icon address null, and
                // leaves is_viewed false.
                if (noticeItemBean != null) {
                    // read noticeItem.bean.last_time
                    noticeItemBeanLastTime = noticeItemBean.last_time;
                    // read noticeItem.bean.is_viewed
                    noticeItemBeanIsViewed = noticeItemBean.is_viewed;
                    // read noticeItem.bean.title
                    noticeItemBeanTitle = noticeItemBean.title;
                    // read noticeItem.bean.last_noti_content
                    noticeItemBeanLastNotiContent = noticeItemBean.last_noti_content;
                    // read noticeItem.bean.icon
                    noticeItemBeanIcon = noticeItemBean.icon;
                }


                // Sets 0x8 for a viewed notice and 0x4 otherwise, on the local copy only. The
                // badge visibility below comes from the boolean, not from these bits.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (noticeItemBeanIsViewed) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }


                // read noticeItem.bean.is_viewed ? View.GONE : View.VISIBLE
                noticeItemBeanIsViewedViewGONEViewVISIBLE = ((noticeItemBeanIsViewed) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.lastNotiContentText, noticeItemBeanLastNotiContent);
            // The icon uses the default user portrait for both drawable arguments, with false and
            // three zeros passed on to ViewUtils.loadImage.
            ViewUtils.loadImage(this.iconView, noticeItemBeanIcon, getDrawableFromResource(this.iconView, com.selledex.doctor.R.drawable.icon_default_user_portrait), getDrawableFromResource(this.iconView, com.selledex.doctor.R.drawable.icon_default_user_portrait), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.lastTimeText, noticeItemBeanLastTime);
            TextViewBindingAdapter.setText(this.titleText, noticeItemBeanTitle);
            // is_viewed true hides the badge with GONE; false, including a missing bean, shows it
            // with VISIBLE.
            this.viewedBadge.setVisibility(noticeItemBeanIsViewedViewGONEViewVISIBLE);
        }
    }
}
