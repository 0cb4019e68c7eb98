/*
 * Binds a ReserveDetailViewModel to a reservation detail screen: the status text with its colour
 * and background, the visibility of the confirm and reject buttons, the reservation fields of a
 * ReserveDetailBean, and the approve, reject and chat click handlers. onFieldChange sets one bit
 * per registered slot, setViewModel and invalidateAll set the model bit and the full-refresh bit,
 * and executeBindings snapshots the bits, re-reads only the matching values and writes them. Two
 * includes, a title bar and a loading-status view, receive the same model and are invalidated and
 * executed with this binding.
 */
package unnamed;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ReserveDetailBean;

public class ReserveDetailBinding extends ReserveDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView statusText;
    @Nullable
    private final LoadingStatusBinding loadingStatusBinding;
    // variables
    private ApproveClickListener mApproveListener;
    private RejectClickListener mRejectListener;
    private ChatClickListener mChatListener;

    public ReserveDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the mapped array: slot 0 is the root RelativeLayout, 13 and 14 are the
        // title bar and loading-status includes, 15 to 22 are views found by id, and the other
        // slots hold views without an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ReserveDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 7 back onFieldChange. The casts pass each mapped view into the base class in
        // its parameter order, with the title bar include taken from slot 13.
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[15]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (Button) bindings[10]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[18]
                , (TitlebarNormalBinding) bindings[13]
        );
        // Views kept only by this class: the root, the status text at slot 1 and the
        // loading-status include at slot 14, which is linked as a contained binding.
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.loadingStatusBinding = (LoadingStatusBinding) bindings[14];
        setContainedBinding(this.loadingStatusBinding);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        // Clears the tag on each inherited button and text view that this binding writes to.
        this.rejectButton.setTag(null);
        this.chatButton.setTag(null);
        this.confirmButton.setTag(null);
        this.orderIdText.setTag(null);
        this.placeText.setTag(null);
        this.prepaidText.setTag(null);
        this.stillPayText.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        // Requests the first full refresh, so every block in executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit 0x100, which every mask in executeBindings (0x180
            // through 0x1bf) includes, and replaces any bits already set.
            mDirtyFlags = 0x100L;
        }
        // Both includes keep their own pending state, so each one is invalidated explicitly.
        titlebarBinding.invalidateAll();
        this.loadingStatusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's flags are checked first, then each include in turn, so pending work in
        // any of the three returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 11, the same id setViewModel reports; any other id returns
        // false.
        if (11 == variableId) {
            setViewModel((ReserveDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReserveDetailViewModel viewModel) {
        // Moves slot 7's registration to the new model before storing it, so the model's later
        // notifications reach onChangeViewModel.
        updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every mask in executeBindings, so a new model re-reads every value,
            // rebuilds the three listeners and passes the model to both includes.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 are the observables read in executeBindings, slot 6 is handled as the title
        // bar binding and slot 7 is the model; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelStatusText((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeViewModelStatusColor((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelRejectVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelTextColor((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelBean((ObservableValue<ReserveDetailBean>) object, fieldId);
            case 6:
                return onChangeTitlebar((TitlebarNormalBinding) object, fieldId);
            case 7:
                return onChangeViewModel((ReserveDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConfirmVisibility(ObservableInt ViewModelConfirmVisibility, int fieldId) {
        // In every handler here, only fieldId 0 sets the bit; any other id returns false, so the
        // change is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusText(ObservableValue<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusColor(ObservableInt ViewModelStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRejectVisibility(ObservableInt ViewModelRejectVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextColor(ObservableInt ViewModelTextColor, int fieldId) {
        // This slot holds viewModel.buttonColor, whose value becomes the status text's text
        // colour.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBean(ObservableValue<ReserveDetailBean> ViewModelBean, int fieldId) {
        // A replaced bean sets 0x20, which matches only 0x1bf and 0x1a0, so it re-runs just the
        // eight reservation texts, including the two formatted payment strings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitlebar(TitlebarNormalBinding Titlebar, int fieldId) {
        // Bit 0x40 is outside mask 0x1bf and outside every write mask, so a change on slot 6 only
        // marks the binding pending; the title bar is refreshed by the executeBindingsOn call at
        // the end, which always runs.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ReserveDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so changes that arrive during the pass set
        // new bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRejectVisibility = 0;
        ObservableValue<String> viewModelStatusText = null;
        String viewModelStatusTextGetValue = null;
        String orderPaymentTextJavaLangString = null;
        String reserveDetailServiceName = null;
        String reserveDetailReserveAddress = null;
        int viewModelStatusColor = 0;
        int viewModelConfirmVisibility = 0;
        int viewModelTextColor = 0;
        String hospitalPaymentTextJavaLangString = null;
        String reserveDetailReserveDatetime = null;
        String reserveDetailUserName = null;
        ReserveDetailViewModel viewModel = this.viewModel;
        ObservableInt viewModelRejectVisibilityObservable = null;
        String reserveDetailOrderPayment = null;
        ObservableValue<ReserveDetailBean> viewModelReserveDetail = null;
        String reserveDetailHospitalPayment = null;
        String reserveDetailReserveTypeDesc = null;
        ObservableInt viewModelStatusColorObservable = null;
        View.OnClickListener viewModelOnApproveClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnRejectClickAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnChatClickAndroidViewViewOnClickListener = null;
        String reserveDetailOrderId = null;
        ObservableInt viewModelConfirmVisibilityObservable = null;
        ObservableInt viewModelTextColorObservable = null;

        // 0x1bf is every bit except the title bar's 0x40, so a change to the title bar alone skips
        // the whole read phase.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Mask 0x181 is the confirm-visibility bit plus the model and full-refresh bits. With
            // a null model or a null observable the visibility stays 0, which is View.VISIBLE, so
            // the confirm button is shown.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmVisibility
                    viewModelConfirmVisibilityObservable = viewModel.confirmVisibility;
                }
                updateRegistration(0, viewModelConfirmVisibilityObservable);

                if (viewModelConfirmVisibilityObservable != null) {
                    // read viewModel.confirmVisibility.get()
                    viewModelConfirmVisibility = viewModelConfirmVisibilityObservable.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(1, viewModelStatusText);

                if (viewModelStatusText != null) {
                    // read viewModel.statusText.getValue()
                    viewModelStatusTextGetValue = viewModelStatusText.getValue();
                }
            }
            // The statusColor int is passed to ViewUtils.setBackgroundRes below, while buttonColor
            // (0x190) goes to setTextColor; with a null model both stay 0.
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusColor
                    viewModelStatusColorObservable = viewModel.statusColor;
                }
                updateRegistration(2, viewModelStatusColorObservable);

                if (viewModelStatusColorObservable != null) {
                    // read viewModel.statusColor.get()
                    viewModelStatusColor = viewModelStatusColorObservable.get();
                }
            }
            // Runs only when the model is new or a full refresh was requested. The three listener
            // objects are reused across passes; with a null model this body is skipped and all
            // three buttons get null click listeners.
            if ((dirtyFlags & 0x180L) != 0) {


                if (viewModel != null) {
                    // read viewModel::onApproveClick
                    viewModelOnApproveClickAndroidViewViewOnClickListener = (((mApproveListener == null) ? (mApproveListener = new ApproveClickListener()) : mApproveListener).setViewModel(viewModel));
                    // read viewModel::onRejectClick
                    viewModelOnRejectClickAndroidViewViewOnClickListener = (((mRejectListener == null) ? (mRejectListener = new RejectClickListener()) : mRejectListener).setViewModel(viewModel));
                    // read viewModel::onChatClick
                    viewModelOnChatClickAndroidViewViewOnClickListener = (((mChatListener == null) ? (mChatListener = new ChatClickListener()) : mChatListener).setViewModel(viewModel));
                }
            }
            // The same rule applies to the reject button: with nothing to read, visibility 0 shows
            // it.
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rejectVisibility
                    viewModelRejectVisibilityObservable = viewModel.rejectVisibility;
                }
                updateRegistration(3, viewModelRejectVisibilityObservable);

                if (viewModelRejectVisibilityObservable != null) {
                    // read viewModel.rejectVisibility.get()
                    viewModelRejectVisibility = viewModelRejectVisibilityObservable.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonColor
                    viewModelTextColorObservable = viewModel.buttonColor;
                }
                updateRegistration(4, viewModelTextColorObservable);

                if (viewModelTextColorObservable != null) {
                    // read viewModel.buttonColor.get()
                    viewModelTextColor = viewModelTextColorObservable.get();
                }
            }
            // Mask 0x1a0 matches a changed bean observable, a replaced model or a full refresh.
            // The registration follows the current observable even when it is null.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reserveDetail
                    viewModelReserveDetail = viewModel.reserveDetail;
                }
                updateRegistration(5, viewModelReserveDetail);

                ReserveDetailBean viewModelBeanGetValue = null;

                if (viewModelReserveDetail != null) {
                    // read viewModel.reserveDetail.getValue()
                    viewModelBeanGetValue = viewModelReserveDetail.getValue();
                }

                // With no bean, all eight field locals stay null. The two payment strings are
                // still formatted from the same string resource, with a null format argument.
                if (viewModelBeanGetValue != null) {
                    // read viewModel.reserveDetail.getValue().reserve_type_desc
                    reserveDetailReserveTypeDesc = viewModelBeanGetValue.reserve_type_desc;
                    // read viewModel.reserveDetail.getValue().reserve_datetime
                    reserveDetailReserveDatetime = viewModelBeanGetValue.reserve_datetime;
                    // read viewModel.reserveDetail.getValue().user_name
                    reserveDetailUserName = viewModelBeanGetValue.user_name;
                    // read viewModel.reserveDetail.getValue().order_payment
                    reserveDetailOrderPayment = viewModelBeanGetValue.order_payment;
                    // read viewModel.reserveDetail.getValue().hospital_payment
                    reserveDetailHospitalPayment = viewModelBeanGetValue.hospital_payment;
                    // read viewModel.reserveDetail.getValue().service_name
                    reserveDetailServiceName = viewModelBeanGetValue.service_name;
                    // read viewModel.reserveDetail.getValue().reserve_address
                    reserveDetailReserveAddress = viewModelBeanGetValue.reserve_address;
                    // read viewModel.reserveDetail.getValue().order_id
                    reserveDetailOrderId = viewModelBeanGetValue.order_id;
                }

                // read getResources().getString(R.string.service_price_des_rmb, reserveDetailOrderPayment)
                orderPaymentTextJavaLangString = prepaidText.getResources().getString(R.string.service_price_des_rmb, reserveDetailOrderPayment);
                // read getResources().getString(R.string.service_price_des_rmb, reserveDetailHospitalPayment)
                hospitalPaymentTextJavaLangString = stillPayText.getResources().getString(R.string.service_price_des_rmb, reserveDetailHospitalPayment);
            }
        }
        // Mask 0x180: the model goes to the loading-status include and the title bar, and the
        // three buttons get their listeners, only when the model was replaced or a full refresh
        // was requested.
        if ((dirtyFlags & 0x180L) != 0) {

            loadingStatusBinding.setViewModel(viewModel);
            this.rejectButton.setOnClickListener(viewModelOnRejectClickAndroidViewViewOnClickListener);
            this.chatButton.setOnClickListener(viewModelOnChatClickAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnApproveClickAndroidViewViewOnClickListener);

            titlebarBinding.setViewModel(viewModel);
        }
        // Each write block repeats the mask of the read block that produced its value, and every
        // such mask lies inside 0x1bf, so a default 0 or null is written only after a real
        // re-read.
        if ((dirtyFlags & 0x184L) != 0) {

            ViewUtils.setBackgroundRes(this.statusText, viewModelStatusColor);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The text colour comes from viewModel.buttonColor (slot 4, bit 0x10), not from
            // statusColor.
            this.statusText.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The int read from the observable is used directly as the visibility constant.
            this.rejectButton.setVisibility(viewModelRejectVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.confirmButton.setVisibility(viewModelConfirmVisibility);
        }
        // prepaidText and stillPayText show the formatted payment strings; the other six show the
        // bean fields as they are.
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.orderIdText, reserveDetailOrderId);
            TextViewBindingAdapter.setText(this.placeText, reserveDetailReserveAddress);
            TextViewBindingAdapter.setText(this.prepaidText, orderPaymentTextJavaLangString);
            TextViewBindingAdapter.setText(this.stillPayText, hospitalPaymentTextJavaLangString);
            TextViewBindingAdapter.setText(this.timeText, reserveDetailReserveDatetime);
            TextViewBindingAdapter.setText(this.nameText, reserveDetailServiceName);
            TextViewBindingAdapter.setText(this.typeText, reserveDetailReserveTypeDesc);
            TextViewBindingAdapter.setText(this.userNameText, reserveDetailUserName);
        }
        // Both includes run their own pending bindings after this binding's writes, on every pass.
        executeBindingsOn(titlebarBinding);
        executeBindingsOn(loadingStatusBinding);
    }

    public static class ApproveClickListener implements View.OnClickListener {
        private ReserveDetailViewModel viewModel;

        /**
         * Returns null for a null model so the result can go straight to setOnClickListener;
         * executeBindings calls it only with a non-null model.
         */
        public ApproveClickListener setViewModel(ReserveDetailViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the model's approve handler.
            viewModel.onApproveClick(arg0);
        }
    }

    /**
     * The reject and chat listeners follow the same pattern, each forwarding to its own handler on
     * the model.
     */
    public static class RejectClickListener implements View.OnClickListener {
        private ReserveDetailViewModel viewModel;

        public RejectClickListener setViewModel(ReserveDetailViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onRejectClick(arg0);
        }
    }

    public static class ChatClickListener implements View.OnClickListener {
        private ReserveDetailViewModel viewModel;

        public ChatClickListener setViewModel(ReserveDetailViewModel value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onChatClick(arg0);
        }
    }
    static {
        // 23 slots, matching mapBindings; both includes sit under the root at slot 0, at slots 13
        // and 14 in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
                new String[]{"titlebar_normal", "layout_loading_status"},
                new int[]{13, 14},
                new int[]{R.layout.titlebar_normal,
                        R.layout.layout_loading_status});
        // Lookups by id fill slots 15 to 22, which the private constructor casts from the array
        // along with the views mapped by slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_order, 15);
        sViewsWithIds.put(R.id.reserve_detail_time_text, 16);
        sViewsWithIds.put(R.id.reserve_detail_palce_text, 17);
        sViewsWithIds.put(R.id.reserve_detail_type_text, 18);
        sViewsWithIds.put(R.id.reserve_detail_orderid_text, 19);
        sViewsWithIds.put(R.id.reserve_detail_name_text, 20);
        sViewsWithIds.put(R.id.reserve_detail_prepaid_text, 21);
        sViewsWithIds.put(R.id.reserve_detail_stillpay_text, 22);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmVisibility
        flag 1 (0x2L): viewModel.statusText
        flag 2 (0x4L): viewModel.statusColor
        flag 3 (0x8L): viewModel.rejectVisibility
        flag 4 (0x10L): viewModel.buttonColor
        flag 5 (0x20L): viewModel.reserveDetail
        flag 6 (0x40L): titlebar
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
