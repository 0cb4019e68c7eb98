/*
 * Binds one diary detail view model to a notice row. The setter stores the item, registers it
 * under index 0 and sets bit 0x1. executeBindings() pulls the topic, image, create time and
 * summary from the item's bean into four views. Bits 0x1 and 0x2 pass the same 0x3 mask, so any
 * pending change redraws all four. dirtyFlags is shared with the setter and callbacks and is
 * swapped to zero under the instance lock.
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

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgNoticeDetailItem;

public class NoticeDetailItemBindingImpl extends NoticeDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // notiView and detailLayout are found by id into slots 5 and 6. They carry no bound value,
        // and executeBindings() never writes them.
        viewsWithIds.put(R.id.list_item_diary_noti_view, 5);
        viewsWithIds.put(R.id.list_item_diary_noti_detail, 6);
    }

    public NoticeDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, time, summary, image and topic at 1 to 4, and the two id-mapped
        // views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private NoticeDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes topic, detail layout, image, time, summary and noti view, so
        // slots 4, 6, 3, 1, 2 and 5 fill those fields in that order.
        super(bindingComponent, root, 1
    , (TextView) bindings[4], (RelativeLayout) bindings[6], (ImageView) bindings[3], (TextView) bindings[1]
    , (TextView) bindings[2], (View) bindings[5]);
        // Only the four bound views and the root lose their lookup tags; notiView and detailLayout
        // keep theirs.
        this.topicText.setTag(null);
        this.imageView.setTag(null);
        this.timeText.setTag(null);
        this.summaryText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the texts start as null and the image gets a null address
        // until an item is set.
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
            // True from a setter call or change callback until executeBindings() clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted; other ids return false. A value of another type throws
        // ClassCastException.
        if (13 == variableId) {
            setNoticeDetailItem((MsgDiaryDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNoticeDetailItem(@Nullable MsgDiaryDetailItem NoticeDetailItem) {
        // Index 0 is registered before the item is stored, so the listener moves to the new item
        // and its callbacks arrive as local field 0.
        updateRegistration(0, NoticeDetailItem);
        this.viewModel = NoticeDetailItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Variable 13 is announced as changed before the rebind is scheduled.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoticeDetailItem((MsgDiaryDetailItem) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the row dirty and returns true; other field ids return false, so they cause
     * no rebind.
     */
    private boolean onChangeNoticeDetailItem(MsgDiaryDetailItem NoticeDetailItem, int fieldId) {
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
            // Copying and clearing the flags under the lock means a change made during binding
            // leaves a bit set and is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgDiaryDetailItem noticeDetailItem = this.viewModel;
        java.lang.String noticeDetailItemBeanSummary = null;
        java.lang.String noticeDetailItemBeanCreateTime = null;
        MsgNoticeDetailItem noticeDetailItemBean = null;
        java.lang.String noticeDetailItemBeanImage = null;
        java.lang.String noticeDetailItemBeanTopicContent = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item or null bean leaves topic, image, time and summary null, and all
                // four are bound with null.
                if (noticeDetailItem != null) {
                    // read noticeDetailItem.bean
                    noticeDetailItemBean = noticeDetailItem.getItem();
                }


                if (noticeDetailItemBean != null) {
                    // read noticeDetailItem.bean.summary
                    noticeDetailItemBeanSummary = noticeDetailItemBean.summary;
                    // read noticeDetailItem.bean.image
                    noticeDetailItemBeanImage = noticeDetailItemBean.image;
                    // read noticeDetailItem.bean.topic_content
                    noticeDetailItemBeanTopicContent = noticeDetailItemBean.topic_content;
                    // read noticeDetailItem.bean.create_time
                    noticeDetailItemBeanCreateTime = noticeDetailItemBean.create_time;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.topicText, noticeDetailItemBeanTopicContent);
            // The same default common image is passed for both drawable arguments; the remaining
            // arguments go to ViewUtils.loadImage unchanged.
            ViewUtils.loadImage(this.imageView, noticeDetailItemBeanImage, getDrawableFromResource(this.imageView, com.selledex.doctor.R.drawable.icon_default_common_image), getDrawableFromResource(this.imageView, com.selledex.doctor.R.drawable.icon_default_common_image), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.timeText, noticeDetailItemBeanCreateTime);
            TextViewBindingAdapter.setText(this.summaryText, noticeDetailItemBeanSummary);
        }
    }
}
