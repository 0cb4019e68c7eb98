/*
 * Fills a refund detail screen from the RefundDetailBean held in the view model's observable
 * refundDetail value. The screen has text fields, a phone number shown either as text or on a call
 * button, and visibility switches for the status block, the operation layout, the bottom bar and
 * the chat and reject buttons. setViewModel and the observers on the view model and the bean value
 * only set bits in mDirtyFlags and request a rebind. executeBindings reads and clears the bits
 * under the lock, derives every text and visibility from the bean, then applies them. Four
 * reusable click listeners forward clicks to the view model, and the included title bar receives
 * the view model and is flushed last.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.RefundDetailBean;
import com.selledex.uikit.view.LoadingStatusView;

public class RefundDetailBinding extends ActivityRefundDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twenty-three slots. The included title bar layout fills slot 20 as its own
        // binding object. textView and loading_view have ids but no bindings, so they are found by
        // id into slots 21 and 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"titlebar_normal"}, new int[] {20}, new int[] {R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 21);
        sViewsWithIds.put(R.id.loading_view, 22);
    }
    @NonNull
    private final LinearLayout mBottomLayout;
    @NonNull
    private final RelativeLayout mRootLayout;
    private FirstActionClickListener mFirstListener;
    private SecondActionClickListener mSecondListener;
    private ThirdActionClickListener mThirdListener;
    private FourthActionClickListener mFourthListener;
    // bit set of the bindings that still have to be applied
    private long mDirtyFlags = -1L;

    public RefundDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns all twenty-three slots. The
        // constructor below hands most of them to the base class and keeps the root and bottom bar
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private RefundDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local observable fields: 0 the title bar binding, 1 the refund detail
        // value and 2 the view model. They match onFieldChange and the dirty bits 0x1, 0x2 and
        // 0x4.
        super(bindingComponent, root, 3
                , (LoadingStatusView) bindings[22]
                , (Button) bindings[18]
                , (Button) bindings[17]
                , (Button) bindings[19]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[21]
                , (TitlebarNormalBinding) bindings[20]
                );
        // Tags are cleared from every bound view. invalidateAll then sets bit 0x8, so the first
        // pass fills all of them.
        this.btnApprove.setTag(null);
        this.btnChat.setTag(null);
        this.btnVerify.setTag(null);
        this.btnReject.setTag(null);
        this.layoutOperation.setTag(null);
        this.layoutStatus.setTag(null);
        this.tvCreatedAt.setTag(null);
        this.tvPhone.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvPaymentDate.setTag(null);
        this.btnCall.setTag(null);
        this.tvPayment.setTag(null);
        this.tvRefundComment.setTag(null);
        this.tvDatetime.setTag(null);
        this.tvDatetimeLabel.setTag(null);
        this.tvStatusDesc.setTag(null);
        this.tvUsername.setTag(null);
        this.tvName.setTag(null);
        this.mBottomLayout = (LinearLayout) bindings[5];
        this.mBottomLayout.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means refresh all. It lies inside both masks used in executeBindings:
                // 0xe for content and 0xc for listeners and the title bar.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false and changes nothing.
        if (11 == variableId) {
            setViewModel((RefundDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RefundDetailViewModel ViewModel) {
        // Observing the view model as local field 2 lets its whole-object change notifications set
        // bit 0x4 through onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TitlebarNormalBinding) object, fieldId);
            case 1 :
                return onChangeRefundDetail((ObservableValue<RefundDetailBean>) object, fieldId);
            case 2 :
                return onChangeViewModel((RefundDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(TitlebarNormalBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole change of the bean value (fieldId 0) sets bit 0x2, so texts and visibilities are
     * recomputed. The listeners, which need 0xc, stay as they are.
     */
    private boolean onChangeRefundDetail(ObservableValue<RefundDetailBean> RefundDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RefundDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing under the lock keeps bits from changes that arrive
        // mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundDetailViewModel viewModel = this.mViewModel;
        // The bits are 0x1 title bar, 0x2 refund detail value, 0x4 view model and 0x8 refresh all,
        // so 0xe means any content change. Bit 0x1 alone leads only to the title bar flush at the
        // end.
        long detailDirtyFlags = dirtyFlags & 0xeL;
        int layoutStatusVisibility;
        int btnRejectVisibility;
        int bottomLayoutVisibility;
        String refundDetailRefundComment;
        String refundDetailName;
        FirstActionClickListener chatClickListener;
        ThirdActionClickListener verifyClickListener;
        FourthActionClickListener callClickListener;
        SecondActionClickListener approveClickListener;
        int tvPhoneVisibility;
        String refundDetailDatetimeLabel;
        int btnChatVisibility;
        String refundDetailStatusDesc;
        String refundDetailUsername;
        String refundDetailDatetime;
        String refundDetailCustomerPhone;
        String refundDetailPayment;
        String refundDetailOrderId;
        String refundDetailPaymentDate;
        int btnCallVisibility;
        int layoutOperationVisibility;
        String refundDetailCreatedAt;

        if (detailDirtyFlags != 0) {
            // The four listeners are re-pointed only for a new view model or a full refresh, and
            // only when that view model is non-null. Each is created once and then reused.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (mFirstListener == null) {
                    mFirstListener = new FirstActionClickListener();
                }
                chatClickListener = mFirstListener.setValue(viewModel);
                if (mSecondListener == null) {
                    mSecondListener = new SecondActionClickListener();
                }
                approveClickListener = mSecondListener.setValue(viewModel);
                if (mThirdListener == null) {
                    mThirdListener = new ThirdActionClickListener();
                }
                verifyClickListener = mThirdListener.setValue(viewModel);
                if (mFourthListener == null) {
                    mFourthListener = new FourthActionClickListener();
                }
                callClickListener = mFourthListener.setValue(viewModel);
            }
            else {
                chatClickListener = null;
                verifyClickListener = null;
                callClickListener = null;
                approveClickListener = null;
            }

            // Registration follows the current view model's refundDetail, so swapping the view
            // model stops updates from the old value.
            ObservableValue<RefundDetailBean> refundDetail = viewModel != null ? viewModel.refundDetail : null;
            updateRegistration(1, refundDetail);

            RefundDetailBean refundDetailRefundDetailgetValue = refundDetail != null ? refundDetail.getValue() : null;

            boolean refundDetailShowOperationBtn;
            boolean refundDetailCanSeePhone;
            int refundDetailStatus;
            boolean refundDetailIsDoctorSee;
            String refundDetailUserKey;
            // A null bean reads as false flags, status 0 and null texts. Example: before data
            // arrives the status block shows; the reject button, bottom bar, call button,
            // operation layout and chat button are hidden; and the phone text view is visible but
            // empty.
            if (refundDetailRefundDetailgetValue != null) {
                refundDetailShowOperationBtn = refundDetailRefundDetailgetValue.show_operation_btn;
                refundDetailCanSeePhone = refundDetailRefundDetailgetValue.can_see_phone;
                refundDetailStatus = refundDetailRefundDetailgetValue.status;
                refundDetailDatetimeLabel = refundDetailRefundDetailgetValue.datetime_label;
                refundDetailPaymentDate = refundDetailRefundDetailgetValue.payment_date;
                refundDetailStatusDesc = refundDetailRefundDetailgetValue.status_desc;
                refundDetailUsername = refundDetailRefundDetailgetValue.username;
                refundDetailIsDoctorSee = refundDetailRefundDetailgetValue.is_doctor_see;
                refundDetailDatetime = refundDetailRefundDetailgetValue.datetime;
                refundDetailUserKey = refundDetailRefundDetailgetValue.user_key;
                refundDetailCustomerPhone = refundDetailRefundDetailgetValue.customer_phone;
                refundDetailPayment = refundDetailRefundDetailgetValue.payment;
                refundDetailCreatedAt = refundDetailRefundDetailgetValue.created_at;
                refundDetailOrderId = refundDetailRefundDetailgetValue.order_id;
                refundDetailRefundComment = refundDetailRefundDetailgetValue.refund_comment;
                refundDetailName = refundDetailRefundDetailgetValue.name;
            }
            else {
                refundDetailRefundComment = null;
                refundDetailPaymentDate = null;
                refundDetailCanSeePhone = false;
                refundDetailStatus = 0;
                refundDetailName = null;
                refundDetailShowOperationBtn = false;
                refundDetailDatetimeLabel = null;
                refundDetailStatusDesc = null;
                refundDetailUsername = null;
                refundDetailIsDoctorSee = false;
                refundDetailDatetime = null;
                refundDetailUserKey = null;
                refundDetailCustomerPhone = null;
                refundDetailPayment = null;
                refundDetailCreatedAt = null;
                refundDetailOrderId = null;
            }

            if (detailDirtyFlags != 0) {
                if(refundDetailShowOperationBtn) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(refundDetailCanSeePhone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(refundDetailIsDoctorSee) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }

            // show_operation_btn swaps the status block for the reject button: true gives
            // layoutStatus GONE and btnReject VISIBLE, and false gives the reverse.
            layoutStatusVisibility = refundDetailShowOperationBtn ? View.GONE : View.VISIBLE;
            btnRejectVisibility = refundDetailShowOperationBtn ? View.VISIBLE : View.GONE;
            bottomLayoutVisibility = refundDetailCanSeePhone ? View.VISIBLE : View.GONE;
            boolean refundDetailStatus0 = refundDetailStatus == 0;
            // is_doctor_see picks where customer_phone appears: true shows it on btnCall and hides
            // tvPhone, and false gives the reverse. Both views receive the same text below.
            btnCallVisibility = refundDetailIsDoctorSee ? View.VISIBLE : View.GONE;
            tvPhoneVisibility = refundDetailIsDoctorSee ? View.GONE : View.VISIBLE;
            // TextUtils.isEmpty is true for null as well as for an empty value, so a missing
            // user_key also hides the chat button.
            boolean refundDetailUserKeyEmpty = TextUtils.isEmpty(refundDetailUserKey);
            if ((dirtyFlags & 0xeL) != 0) {
                if(refundDetailStatus0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(refundDetailUserKeyEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Any status other than 0, for example 2, shows the operation layout; status 0 hides
            // it.
            layoutOperationVisibility = refundDetailStatus0 ? View.GONE : View.VISIBLE;
            btnChatVisibility = refundDetailUserKeyEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults are never applied, because every write below is gated by the same 0xe
            // or 0xc mask that was clear here.
            refundDetailRefundComment = null;
            btnChatVisibility = 0;
            layoutOperationVisibility = 0;
            bottomLayoutVisibility = 0;
            refundDetailCreatedAt = null;
            refundDetailCustomerPhone = null;
            layoutStatusVisibility = 0;
            tvPhoneVisibility = 0;
            btnRejectVisibility = 0;
            refundDetailOrderId = null;
            refundDetailPaymentDate = null;
            btnCallVisibility = 0;
            refundDetailPayment = null;
            refundDetailDatetime = null;
            refundDetailDatetimeLabel = null;
            refundDetailStatusDesc = null;
            refundDetailUsername = null;
            refundDetailName = null;
            approveClickListener = null;
            chatClickListener = null;
            verifyClickListener = null;
            callClickListener = null;
        }

        // All texts and visibilities are written together under 0xe, so one bean update rewrites
        // every field even if only one of them differs.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mBottomLayout.setVisibility(bottomLayoutVisibility);
            this.btnChat.setVisibility(btnChatVisibility);
            this.btnReject.setVisibility(btnRejectVisibility);
            this.layoutOperation.setVisibility(layoutOperationVisibility);
            this.layoutStatus.setVisibility(layoutStatusVisibility);
            TextViewBindingAdapter.setText(this.tvCreatedAt, refundDetailCreatedAt);
            TextViewBindingAdapter.setText(this.tvPhone, refundDetailCustomerPhone);
            this.tvPhone.setVisibility(tvPhoneVisibility);
            TextViewBindingAdapter.setText(this.tvOrderId, refundDetailOrderId);
            TextViewBindingAdapter.setText(this.tvPaymentDate, refundDetailPaymentDate);
            // The call button carries the phone number as its own text.
            TextViewBindingAdapter.setText(this.btnCall, refundDetailCustomerPhone);
            this.btnCall.setVisibility(btnCallVisibility);
            TextViewBindingAdapter.setText(this.tvPayment, refundDetailPayment);
            TextViewBindingAdapter.setText(this.tvRefundComment, refundDetailRefundComment);
            TextViewBindingAdapter.setText(this.tvDatetime, refundDetailDatetime);
            TextViewBindingAdapter.setText(this.tvDatetimeLabel, refundDetailDatetimeLabel);
            TextViewBindingAdapter.setText(this.tvStatusDesc, refundDetailStatusDesc);
            TextViewBindingAdapter.setText(this.tvUsername, refundDetailUsername);
            TextViewBindingAdapter.setText(this.tvName, refundDetailName);
        }
        // Click targets are btnChat to onChatClick, btnApprove to onApproveClick, btnVerify to
        // onVerifyClick and btnCall to onCallClick. With a null view model all four listeners are
        // cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnApprove.setOnClickListener(approveClickListener);
            this.btnChat.setOnClickListener(chatClickListener);
            this.btnVerify.setOnClickListener(verifyClickListener);
            this.btnCall.setOnClickListener(callClickListener);
            this.titleBar.setViewModel(viewModel);
        }
        // The title bar's pending bindings run last, after it has received the view model above.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations

    public static class FourthActionClickListener implements android.view.View.OnClickListener{
        private RefundDetailViewModel value;
        /**
         * Returning null for a null view model lets the caller clear the button's listener instead
         * of attaching one with nothing to call.
         */
        public FourthActionClickListener setValue(RefundDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null view model, so value is set
            // before this listener is ever attached.
            this.value.onCallClick(arg0);
        }
    }
    /**
     * Drives the verify button by forwarding the clicked view to onVerifyClick.
     */
    public static class ThirdActionClickListener implements android.view.View.OnClickListener{
        private RefundDetailViewModel value;
        public ThirdActionClickListener setValue(RefundDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVerifyClick(arg0);
        }
    }
    /**
     * Drives the approve button by forwarding the clicked view to onApproveClick.
     */
    public static class SecondActionClickListener implements android.view.View.OnClickListener{
        private RefundDetailViewModel value;
        public SecondActionClickListener setValue(RefundDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onApproveClick(arg0);
        }
    }
    /**
     * Drives the chat button by forwarding the clicked view to onChatClick.
     */
    public static class FirstActionClickListener implements android.view.View.OnClickListener{
        private RefundDetailViewModel value;
        public FirstActionClickListener setValue(RefundDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChatClick(arg0);
        }
    }
}
