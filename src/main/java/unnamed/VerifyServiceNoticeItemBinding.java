/*
 * Binds a service notice detail item to a notification row. setNoticeDetail registers and stores
 * the item and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings reads the item's
 * price state and its bean's fields into an image, seven texts and the price view's visibility.
 * All dirty bits share one long under the object's lock and are cleared together when a rebind
 * starts, so several changes before that produce one pass.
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

public class VerifyServiceNoticeItemBinding extends VerifyServiceNoticeBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four id-only views fill slots 9 to 12 of the 13-slot bindings array. Slot 0 is the root, and
     * slots 1 to 8 are the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_item_verifyservice_noti_service_text, 9);
        sViewsWithIds.put(R.id.list_item_verifyservice_noti_orderid_text, 10);
        sViewsWithIds.put(R.id.list_item_verifyservice_noti_view, 11);
        sViewsWithIds.put(R.id.list_item_verifyservice_noti_detail, 12);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public VerifyServiceNoticeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VerifyServiceNoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 is passed first and slot 3 second. The remaining text slots, in the order 5, 10,
        // 8, 4, 9, 1, 2, 7 and 6, match the base constructor's parameter order rather than their
        // array order.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[12]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[11]
            );
        // Tags are cleared on the eight bound views and the root. The id-only views in slots 9 to
        // 12 keep theirs.
        this.imageView.setTag(null);
        this.orderIdText.setTag(null);
        this.priceText.setTag(null);
        this.serviceNameText.setTag(null);
        this.createTimeText.setTag(null);
        this.summaryText.setTag(null);
        this.datetimeText.setTag(null);
        this.datetimeLabelText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 falls inside the 0x3 mask, so the first pass after construction
                // writes the image, all texts and the price visibility.
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            case 13 :
                // 13 is the only variable id this binding accepts. Any other id returns false.
                setNoticeDetail((MsgVerifyServiceDetailItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setNoticeDetail(@Nullable MsgVerifyServiceDetailItem NoticeDetail) {
        // Moves the listener in local slot 0 to the new item, so onFieldChange only hears from the
        // item shown.
        updateRegistration(0, NoticeDetail);
        this.mNoticeDetail = NoticeDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MsgVerifyServiceDetailItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MsgVerifyServiceDetailItem NoticeDetail, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the item sets 0x1 and requests a full rewrite. Other ids return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock, so bits set during the view writes start another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgVerifyServiceDetailItem NoticeDetail = mNoticeDetail;
        String noticeDetailPriceText = null;
        boolean noticeDetailHasPrice = false;
        int noticeDetailPriceTextViewVISIBLEViewGONE = 0;
        String noticeDetailSummary = null;
        String noticeDetailServiceImage = null;
        String noticeDetailDatetimeLabel = null;
        String noticeDetailDatetime = null;
        String noticeDetailServiceName = null;
        String noticeDetailCreateTime = null;
        MsgNoticeDetailItem noticeDetailBean = null;
        String noticeDetailOrderId = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // hasPrice, the bean and the price text are read from the item itself. With a null
            // item, hasPrice stays false, so the price view is hidden and its text is null.
            if (NoticeDetail != null) {
                // read noticeDetail.hasPrice()
                noticeDetailHasPrice = NoticeDetail.hasPrice();
                // read noticeDetail.getBean()
                noticeDetailBean = NoticeDetail.getItem();
                // read noticeDetail.getPriceText()
                noticeDetailPriceText = NoticeDetail.getPriceText();
            }
            // Bits 0x4 and 0x8 mark the hasPrice branch on the local copy only. The writes below
            // test 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if(noticeDetailHasPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read noticeDetailHasPrice ? View.VISIBLE : View.GONE
            noticeDetailPriceTextViewVISIBLEViewGONE = ((noticeDetailHasPrice) ? (View.VISIBLE) : (View.GONE));

            // The bean is checked separately from the item. An item with a null bean still shows
            // its price text and visibility, while the seven bean-backed strings stay null.
            if (noticeDetailBean != null) {
                // read noticeDetail.getBean().summary
                noticeDetailSummary = noticeDetailBean.summary;
                // read noticeDetail.getBean().image
                noticeDetailServiceImage = noticeDetailBean.image;
                // read noticeDetail.getBean().datetime_label
                noticeDetailDatetimeLabel = noticeDetailBean.datetime_label;
                // read noticeDetail.getBean().datetime
                noticeDetailDatetime = noticeDetailBean.datetime;
                // read noticeDetail.getBean().service_name
                noticeDetailServiceName = noticeDetailBean.service_name;
                // read noticeDetail.getBean().create_time
                noticeDetailCreateTime = noticeDetailBean.create_time;
                // read noticeDetail.getBean().order_id
                noticeDetailOrderId = noticeDetailBean.order_id;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils.loadImage(this.imageView, noticeDetailServiceImage, getDrawableFromResource(this.imageView, R.drawable.icon_default_common_image), getDrawableFromResource(this.imageView, R.drawable.icon_default_common_image), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.orderIdText, noticeDetailOrderId);
            // The text is written before the visibility. When hasPrice is false the price text is
            // still set, but the view becomes GONE.
            TextViewBindingAdapter.setText(this.priceText, noticeDetailPriceText);
            this.priceText.setVisibility(noticeDetailPriceTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.serviceNameText, noticeDetailServiceName);
            TextViewBindingAdapter.setText(this.createTimeText, noticeDetailCreateTime);
            TextViewBindingAdapter.setText(this.summaryText, noticeDetailSummary);
            TextViewBindingAdapter.setText(this.datetimeText, noticeDetailDatetime);
            TextViewBindingAdapter.setText(this.datetimeLabelText, noticeDetailDatetimeLabel);
        }
    }
}
