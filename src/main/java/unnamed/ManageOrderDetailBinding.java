/*
 * Fills an order detail screen from an OrderDetailViewModel and forwards its two button taps back
 * to that model. The view model itself, and its observable order detail, price text and hospital
 * payment text, each OR a bit into mDirtyFlags and schedule a rebind. executeBindings then takes
 * the bits and re-reads only the matching observables. It derives texts and View visibilities from
 * the detail record and writes them to the views. An included title bar binding is kept in step:
 * it is invalidated along with this one, counted in pending work, given the same view model, and
 * executed after this binding's own views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ManageOrderDetailBean;

public class ManageOrderDetailBinding extends ManageOrderDetailBindingBase  {

    /**
     * Has room for all 25 views. Slot 0, the root, includes the titlebar_normal layout, and that
     * layout's binding lands in slot 22.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{22}, new int[]{R.layout.titlebar_normal});
        sViewsWithIds = new SparseIntArray();
        // Two views without binding expressions are found by id and placed at slots 23 and 24,
        // which the constructor casts to a LinearLayout and a LoadingStatusView.
        sViewsWithIds.put(R.id.manageOrder_ll_roderinfo, 23);
        sViewsWithIds.put(R.id.manageOrderDetail_loading, 24);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout phoneLayout;
    @NonNull
    private final LinearLayout bottomLayout;
    @NonNull
    private final TextView priceLabelText;
    /**
     * Binding of the included title bar. It receives the view model whenever bit 0x8 or 0x10 is
     * set and is executed at the end of each pass.
     */
    @Nullable
    private final TitlebarNormalBinding titlebarBinding;
    // listeners
    private ManageOrderDetailBinding.PrimaryClickListener primaryListener;
    /**
     * Both listeners are made on the first pass that has a view model and reused afterwards; only
     * the view model they forward to changes.
     */
    private ManageOrderDetailBinding.SecondaryClickListener secondaryListener;
    // one bit per observed field, 0x10 forces a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps 25 slots, including the included binding at slot 22, then hands them to the private
     * constructor.
     */
    public ManageOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ManageOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: ids 0 to 2 are the observable detail, price text and hospital payment
        // text, and id 3 is the view model itself.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (com.selledex.uikit.view.LoadingStatusView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tags that marked each bound view while mapBindings searched the layout.
        this.primaryButton.setTag(null);
        this.paymentLayout.setTag(null);
        this.refundLayout.setTag(null);
        this.useTimeLayout.setTag(null);
        this.userNameText.setTag(null);
        this.customerPhoneText.setTag(null);
        this.hospitalPaymentView.setTag(null);
        this.orderIdText.setTag(null);
        this.orderNameText.setTag(null);
        this.paymentDateText.setTag(null);
        this.callButton.setTag(null);
        this.priceView.setTag(null);
        this.refundTimeText.setTag(null);
        this.priceDescText.setTag(null);
        this.useTimeText.setTag(null);
        this.statusIcon.setTag(null);
        this.statusDescText.setTag(null);
        this.statusIconLayout.setTag(null);
        // Registers the included title bar as a child binding of this one.
        this.titlebarBinding = (TitlebarNormalBinding) bindings[22];
        setContainedBinding(this.titlebarBinding);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // bottomLayout, priceLabelText and phoneLayout are bound views kept privately here rather
        // than in the base class.
        this.bottomLayout = (android.widget.LinearLayout) bindings[11];
        this.bottomLayout.setTag(null);
        this.priceLabelText = (android.widget.TextView) bindings[12];
        this.priceLabelText.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[7];
        this.phoneLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, since 0x10 falls in every mask used by
                // executeBindings. The title bar is invalidated too because its bindings are run
                // from this binding's pass.
                mDirtyFlags = 0x10L;
        }
        titlebarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title bar also counts, so the screen as a whole
        // reports pending bindings.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts only variable id 11, which must be an OrderDetailViewModel or the cast
            // throws. Any other id returns false.
            if (11 == variableId) {
                setBean((OrderDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setBean(@Nullable OrderDetailViewModel Bean) {
        // Registered under local id 3, so the model's own notifications set 0x8. That bit lies in
        // all four masks, so the next pass re-reads and re-registers every observable from the new
        // model.
        updateRegistration(3, Bean);
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings and setBean; an unknown id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((ObservableValue<ManageOrderDetailBean>) object, fieldId);
            case 1 :
                return onChangePriceText((ObservableValue<String>) object, fieldId);
            case 2 :
                return onChangeHospitalPaymentText((ObservableValue<String>) object, fieldId);
            case 3 :
                return onChangeBean((OrderDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(ObservableValue<ManageOrderDetailBean> Detail, int fieldId) {
        // Only fieldId 0 sets the bit. Other field ids return false, and the three handlers below
        // follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceText(ObservableValue<String> PriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHospitalPaymentText(ObservableValue<String> HospitalPaymentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(OrderDetailViewModel Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits inside one lock keeps any change that lands during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailViewModel bean = this.bean;
        String paymentDate;
        String orderName;
        String orderId;
        String statusIconUrl;
        int useTimeVisibility;
        String userName;
        int paymentVisibility;
        ManageOrderDetailBinding.PrimaryClickListener primaryClick;
        ManageOrderDetailBinding.SecondaryClickListener secondaryClick;
        String hospitalPayment;
        int phoneVisibility;
        String orderUseTime;
        int priceDescVisibility;
        String priceDescLabel;
        String statusDesc;
        int refundVisibility;
        int statusIconVisibility;
        String customerPhone;
        String priceText;
        String refundTime;
        int hiddenForDoctorVisibility;
        int shownForDoctorVisibility;
        String priceDesc;
        // 0x1f covers all five bits. The masks below are 0x19 for the detail, 0x1a for the price
        // text, 0x1c for the hospital payment text and 0x18 for the view model alone. For example,
        // a new price text sets 0x2, which matches only 0x1a, so only priceView is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            long detailDirtyFlags = dirtyFlags & 0x19L;
            if (detailDirtyFlags != 0) {
                ObservableValue<ManageOrderDetailBean> detail;
                if (bean != null) {
                    detail = bean.orderDetail;
                } else {
                    detail = null;
                }
                // Re-registered on each pass, so swapping in a new view model moves the listener
                // to that model's detail observable; a null view model unregisters it.
                updateRegistration(0, detail);
                ManageOrderDetailBean detailValue;
                if (detail != null) {
                    detailValue = detail.getValue();
                } else {
                    detailValue = null;
                }
                boolean isDoctorSee;
                boolean canSeePhone;
                // A null detail value, caused by no view model, no observable or no value yet,
                // yields null texts and false flags. Those hide every optional row below and hide
                // phoneLayout.
                if (detailValue != null) {
                    orderUseTime = detailValue.order_use_time;
                    customerPhone = detailValue.customer_phone;
                    paymentDate = detailValue.payment_date;
                    isDoctorSee = detailValue.is_doctor_see;
                    userName = detailValue.user_name;
                    orderName = detailValue.order_name;
                    orderId = detailValue.order_id;
                    priceDescLabel = detailValue.price_desc_label;
                    refundTime = detailValue.refund_time;
                    statusIconUrl = detailValue.status_icon;
                    statusDesc = detailValue.status_desc;
                    priceDesc = detailValue.price_desc;
                    canSeePhone = detailValue.can_see_phone;
                } else {
                    priceDesc = null;
                    refundTime = null;
                    canSeePhone = false;
                    orderUseTime = null;
                    paymentDate = null;
                    isDoctorSee = false;
                    customerPhone = null;
                    userName = null;
                    orderName = null;
                    orderId = null;
                    priceDescLabel = null;
                    statusIconUrl = null;
                    statusDesc = null;
                }
                if (detailDirtyFlags != 0) {
                    if (isDoctorSee) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (canSeePhone) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                boolean useTimeEmpty = TextUtils.isEmpty(orderUseTime);
                boolean paymentDateEmpty = TextUtils.isEmpty(paymentDate);
                // priceDescVisibility starts as GONE and becomes VISIBLE only when price_desc is
                // non-empty. bottomLayout takes this visibility, while priceDescText only takes
                // the text.
                priceDescVisibility = 8;
                // is_doctor_see switches between two views. When it is true, callButton shows the
                // phone number and customerPhoneText is gone; when it is false, the reverse holds.
                shownForDoctorVisibility = isDoctorSee ? 0 : 8;
                hiddenForDoctorVisibility = isDoctorSee ? 8 : 0;
                boolean refundTimeEmpty = TextUtils.isEmpty(refundTime);
                boolean statusIconEmpty = TextUtils.isEmpty(statusIconUrl);
                boolean priceDescEmpty = TextUtils.isEmpty(priceDesc);
                // can_see_phone shows or hides phoneLayout as a whole, independently of
                // is_doctor_see.
                if (canSeePhone) {
                    phoneVisibility = 0;
                } else {
                    phoneVisibility = 8;
                }
                // TextUtils.isEmpty treats null and zero-length text alike, so a missing or
                // zero-length order_use_time gives useTimeVisibility 8 and hides useTimeLayout.
                // The payment, refund and status icon rows follow the same rule.
                boolean hasUseTime = !useTimeEmpty;
                boolean hasPaymentDate = !paymentDateEmpty;
                boolean hasRefundTime = !refundTimeEmpty;
                boolean hasStatusIcon = !statusIconEmpty;
                boolean hasPriceDesc = !priceDescEmpty;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasUseTime) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasPaymentDate) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasRefundTime) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasStatusIcon) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasPriceDesc) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                useTimeVisibility = hasUseTime ? 0 : 8;
                paymentVisibility = hasPaymentDate ? 0 : 8;
                if (hasRefundTime) {
                    refundVisibility = 0;
                } else {
                    refundVisibility = 8;
                }
                // status_icon decides only whether statusIconLayout is shown; the same value is
                // also the image address passed to ViewUtils.loadImage.
                if (hasStatusIcon) {
                    statusIconVisibility = 0;
                } else {
                    statusIconVisibility = 8;
                }
                if (hasPriceDesc) {
                    priceDescVisibility = 0;
                }
            } else {
                // These defaults never reach a view, because the text and visibility updates below
                // run only under 0x19, the same mask as this branch.
                customerPhone = null;
                userName = null;
                refundTime = null;
                priceDesc = null;
                phoneVisibility = 0;
                paymentVisibility = 0;
                paymentDate = null;
                useTimeVisibility = 0;
                orderUseTime = null;
                orderName = null;
                orderId = null;
                priceDescVisibility = 0;
                hiddenForDoctorVisibility = 0;
                priceDescLabel = null;
                statusIconUrl = null;
                statusDesc = null;
                shownForDoctorVisibility = 0;
                refundVisibility = 0;
                statusIconVisibility = 0;
            }
            // The price text is read only under 0x1a, so a detail change leaves it untouched.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableValue<String> priceTextValue;
                if (bean != null) {
                    priceTextValue = bean.priceText;
                } else {
                    priceTextValue = null;
                }
                updateRegistration(1, priceTextValue);
                if (priceTextValue != null) {
                    priceText = priceTextValue.getValue();
                } else {
                    priceText = null;
                }
            } else {
                priceText = null;
            }
            // The hospital payment text follows the same pattern under 0x1c with local id 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableValue<String> hospitalPaymentValue;
                if (bean != null) {
                    hospitalPaymentValue = bean.hospitalPaymentText;
                } else {
                    hospitalPaymentValue = null;
                }
                updateRegistration(2, hospitalPaymentValue);
                if (hospitalPaymentValue != null) {
                    hospitalPayment = hospitalPaymentValue.getValue();
                } else {
                    hospitalPayment = null;
                }
            } else {
                hospitalPayment = null;
            }
            // Listeners are bound only when a view model is present. Otherwise both stay null and
            // both buttons lose their click handlers on this pass.
            if ((dirtyFlags & 0x18L) != 0 && bean != null) {
                ManageOrderDetailBinding.PrimaryClickListener primary;
                if (primaryListener == null) {
                    primary = new ManageOrderDetailBinding.PrimaryClickListener();
                    primaryListener = primary;
                } else {
                    primary = primaryListener;
                }
                primaryClick = primary.bind(bean);
                ManageOrderDetailBinding.SecondaryClickListener secondary;
                if (secondaryListener == null) {
                    secondary = new ManageOrderDetailBinding.SecondaryClickListener();
                    secondaryListener = secondary;
                } else {
                    secondary = secondaryListener;
                }
                secondaryClick = secondary.bind(bean);
            } else {
                secondaryClick = null;
                primaryClick = null;
            }
        } else {
            secondaryClick = null;
            refundVisibility = 0;
            customerPhone = null;
            userName = null;
            hiddenForDoctorVisibility = 0;
            shownForDoctorVisibility = 0;
            refundTime = null;
            paymentVisibility = 0;
            paymentDate = null;
            primaryClick = null;
            useTimeVisibility = 0;
            priceDesc = null;
            orderName = null;
            orderId = null;
            statusIconUrl = null;
            orderUseTime = null;
            statusDesc = null;
            statusIconVisibility = 0;
            priceDescVisibility = 0;
            priceDescLabel = null;
            phoneVisibility = 0;
            hospitalPayment = null;
            priceText = null;
        }
        // Runs on 0x8 or 0x10, so a null view model is also passed to the title bar and clears
        // both listeners.
        if ((dirtyFlags & 0x18L) != 0) {
            this.primaryButton.setOnClickListener(primaryClick);
            this.callButton.setOnClickListener(secondaryClick);
            this.titlebarBinding.setViewModel(bean);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.paymentLayout.setVisibility(paymentVisibility);
            this.refundLayout.setVisibility(refundVisibility);
            this.useTimeLayout.setVisibility(useTimeVisibility);
            TextViewBindingAdapter.setText(this.userNameText, userName);
            TextViewBindingAdapter.setText(this.customerPhoneText, customerPhone);
            this.customerPhoneText.setVisibility(hiddenForDoctorVisibility);
            TextViewBindingAdapter.setText(this.orderIdText, orderId);
            TextViewBindingAdapter.setText(this.orderNameText, orderName);
            TextViewBindingAdapter.setText(this.paymentDateText, paymentDate);
            // callButton carries the customer phone number as its text, and its visibility follows
            // is_doctor_see.
            TextViewBindingAdapter.setText(this.callButton, customerPhone);
            this.callButton.setVisibility(shownForDoctorVisibility);
            TextViewBindingAdapter.setText(this.refundTimeText, refundTime);
            TextViewBindingAdapter.setText(this.priceDescText, priceDesc);
            TextViewBindingAdapter.setText(this.useTimeText, orderUseTime);
            // Both placeholder drawables are the same default portrait resource; the remaining
            // arguments are passed unchanged to ViewUtils.loadImage.
            ViewUtils.loadImage(this.statusIcon, statusIconUrl,
                    getDrawableFromResource(this.statusIcon, R.drawable.icon_default_user_portrait),
                    getDrawableFromResource(this.statusIcon, R.drawable.icon_default_user_portrait), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.statusDescText, statusDesc);
            this.statusIconLayout.setVisibility(statusIconVisibility);
            this.bottomLayout.setVisibility(priceDescVisibility);
            TextViewBindingAdapter.setText(this.priceLabelText, priceDescLabel);
            this.phoneLayout.setVisibility(phoneVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.hospitalPaymentView, hospitalPayment);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }
        // Runs the title bar's pending bindings after this binding's own views, so the title bar
        // shows the view model passed to it earlier in the same pass.
        executeBindingsOn(titlebarBinding);
    }

    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private OrderDetailViewModel Bean;

        /**
         * Returns null for a null view model, so primaryButton gets no listener.
         */
        public ManageOrderDetailBinding.PrimaryClickListener bind(OrderDetailViewModel Bean) {
            this.Bean = Bean;
            return Bean == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Taps on primaryButton go to onChatClick with the tapped view.
            this.Bean.onChatClick(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private OrderDetailViewModel Bean;

        public ManageOrderDetailBinding.SecondaryClickListener bind(OrderDetailViewModel Bean) {
            this.Bean = Bean;
            return Bean == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Taps on callButton, which shows the customer phone number, go to onCallClick with
            // the tapped view.
            this.Bean.onCallClick(arg0);
        }
    }
}
