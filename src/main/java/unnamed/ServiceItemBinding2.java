/*
 * Binds a service item view model to a service row with an image, prices, sales figures and share
 * and detail buttons. Two observables are tracked: local field 0 is the model's selected
 * ObservableBoolean and local field 1 is the model itself. Their changes set dirty bits 0x1 and
 * 0x2, and invalidateAll uses 0x4. executeBindings splits its work by these bits. A change of
 * selected alone only toggles the button divider and button layout, while a model change or full
 * invalidation rewrites every bound view and re-attaches both click listeners. The two listener
 * instances are created once and reused, each pointed at the current model.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.ServiceBean;
import com.selledex.doctor.ui.views.JustifyTextView;

public class ServiceItemBinding2 extends ServiceItemBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven id-only views take slots 15 to 21 of the 22-slot bindings array. Slot 0 is the root,
     * and slots 1 to 14 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.service_item_tv_service_tab, 15);
        sViewsWithIds.put(R.id.service_item_ll_multi_left, 16);
        sViewsWithIds.put(R.id.service_item_tv_sell_amount, 17);
        sViewsWithIds.put(R.id.service_item_tv_verified_amount, 18);
        sViewsWithIds.put(R.id.service_item_tv_refund_amount, 19);
        sViewsWithIds.put(R.id.service_item_tv_refund_rate, 20);
        sViewsWithIds.put(R.id.service_item_bottom_line, 21);
    }
    // listeners
    private ShareClickListener mShareClickListener;
    /**
     * Both listeners are created on the first rebind that has a non-null model and are kept
     * afterwards. Each later rebind only changes the model they forward to.
     */
    private ServiceDetailClickListener mDetailClickListener;
    /**
     * Bit meanings: 0x1 means selected changed, 0x2 means the model was set or changed, and 0x4
     * means full invalidation. The initial -1 is replaced with 0x4 by the constructor's call to
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public ServiceItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ServiceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: one for the selected flag and one for the
        // model.
        super(bindingComponent, root, 2
            , (View) bindings[21]
            , (Button) bindings[14]
            , (Button) bindings[13]
            , (ImageView) bindings[1]
            , (View) bindings[11]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (JustifyTextView) bindings[19]
            , (TextView) bindings[5]
            , (JustifyTextView) bindings[20]
            , (TextView) bindings[6]
            , (JustifyTextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (JustifyTextView) bindings[18]
            , (TextView) bindings[4]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.shareButton.setTag(null);
        this.detailButton.setTag(null);
        this.imageView.setTag(null);
        this.buttonDivider.setTag(null);
        this.priceLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.hospitalPriceText.setTag(null);
        this.priceText.setTag(null);
        this.refundedAmountText.setTag(null);
        this.refundRateText.setTag(null);
        this.realOrderAmountText.setTag(null);
        this.nameText.setTag(null);
        this.selledexPriceText.setTag(null);
        this.usedAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks used in executeBindings, 0x7 and 0x6, so a full
                // invalidation redraws everything.
                mDirtyFlags = 0x4L;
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
                setServiceItem((ServiceItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setServiceItem(@Nullable ServiceItemViewModel ServiceItem) {
        // The model goes into local slot 1. Slot 0 is left for executeBindings, which registers
        // the model's selected flag on each pass.
        updateRegistration(1, ServiceItem);
        this.mServiceItem = ServiceItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 reports the selected flag and maps to bit 0x1. Slot 1 reports the model
                // and maps to bit 0x2. The bit decides how much of the row executeBindings
                // rewrites.
                return onChangeServiceItemSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeServiceItem((ServiceItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServiceItemSelected(ObservableBoolean selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 of the ObservableBoolean counts. It sets 0x1, which
                        // re-runs the visibility part alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeServiceItem(ServiceItemViewModel ServiceItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 from the model sets 0x2, which causes a full rewrite of
                        // texts, image, background and listeners.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock. A selected toggle during the writes starts a new pass
        // with just 0x1.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceItemViewModel ServiceItem = mServiceItem;
        int ServiceItemBackgroundRes = 0;
        ShareClickListener serviceItemOnShareClickAndroidViewViewOnClickListener = null;
        ObservableBoolean ServiceItemObservableBooleanSelected = null;
        boolean serviceItemSelectedGet = false;
        String serviceItemBean_refunded_rate = null;
        ServiceDetailClickListener serviceItemOnDetailClickAndroidViewViewOnClickListener = null;
        boolean serviceItemBean_is_multiattribute = false;
        int multiAttributeViewViewGONeViewVISIBLE = 0;
        String serviceItemPriceText = null;
        String serviceItemBean_image = null;
        ServiceBean serviceItemBean = null;
        String serviceItemSelledexPriceText = null;
        String serviceItemBean_used_amount = null;
        String serviceItemBean_name = null;
        int viewGONeViewVISIBLE = 0;
        int serviceItemSelectedViewGONEViewVISIBLE = 0;
        String serviceItemBean_refunded_amount = null;
        String serviceItemHospitalPriceText = null;
        String serviceItemBean_real_order_amount = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The selected observable is re-registered on every pass, so slot 0 follows whichever
            // ObservableBoolean the current model holds. A null model or a null flag unregisters
            // slot 0 and reads as not selected.
            if (ServiceItem != null) {
                // read serviceItem.selected
                ServiceItemObservableBooleanSelected = ServiceItem.selected;
            }
            updateRegistration(0, ServiceItemObservableBooleanSelected);

            if (ServiceItemObservableBooleanSelected != null) {
                // read serviceItem.selected.get()
                serviceItemSelectedGet = ServiceItemObservableBooleanSelected.get();
            }
            // Bits 0x8 and 0x10 only record the selected branch on the local copy. No view write
            // tests them.
            if((dirtyFlags & 0x7L) != 0) {
                if(serviceItemSelectedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read (serviceItem.selected.get())?View.GONE:View.VISIBLE
            serviceItemSelectedViewGONEViewVISIBLE = ((serviceItemSelectedGet)?(View.GONE):(View.VISIBLE));

            // This block is nested inside the 0x7 block. With only 0x1 set, 0x1 & 0x6 is 0, so
            // this whole block is skipped, and the view writes that use its values are guarded by
            // the same 0x6 test.
            if ((dirtyFlags & 0x6L) != 0) {

                if (ServiceItem != null) {
                    // read serviceItem.backgroundRes
                    ServiceItemBackgroundRes = ServiceItem.getBackgroundRes();
                    // read serviceItem.priceText
                    serviceItemPriceText = ServiceItem.getPriceText();

                    // read (serviceItem.onShareClick(view))
                    ShareClickListener serviceItemOnShareClickAndroidViewViewOnClickListenerTemp = mShareClickListener;
                    // Reuses the stored listener or creates and stores one. setViewModel then
                    // points it at this model and returns it, because the model is non-null here.
                    serviceItemOnShareClickAndroidViewViewOnClickListener = (serviceItemOnShareClickAndroidViewViewOnClickListenerTemp == null) ? (mShareClickListener = new ShareClickListener()) : serviceItemOnShareClickAndroidViewViewOnClickListenerTemp;
                    serviceItemOnShareClickAndroidViewViewOnClickListener = serviceItemOnShareClickAndroidViewViewOnClickListener.setViewModel(ServiceItem);
                    // read (serviceItem.onDetailClick(view))
                    ServiceDetailClickListener serviceItemOnDetailClickAndroidViewViewOnClickListenerTemp = mDetailClickListener;
                    serviceItemOnDetailClickAndroidViewViewOnClickListener = (serviceItemOnDetailClickAndroidViewViewOnClickListenerTemp == null) ? (mDetailClickListener = new ServiceDetailClickListener()) : serviceItemOnDetailClickAndroidViewViewOnClickListenerTemp;
                    serviceItemOnDetailClickAndroidViewViewOnClickListener = serviceItemOnDetailClickAndroidViewViewOnClickListener.setViewModel(ServiceItem);
                    // read serviceItem.selledexPriceText
                    serviceItemSelledexPriceText = ServiceItem.getSelledexPriceText();
                    // read serviceItem.getBean()
                    serviceItemBean = ServiceItem.getItem();
                    // read serviceItem.hospitalPriceText
                    serviceItemHospitalPriceText = ServiceItem.getHospitalPriceText();
                }


                // A null model or a null bean leaves every bean string null and is_multiattribute
                // false.
                if (serviceItemBean != null) {
                    // read serviceItem.getBean().refunded_rate
                    serviceItemBean_refunded_rate = serviceItemBean.refunded_rate;
                    // read serviceItem.getBean().is_multiattribute
                    serviceItemBean_is_multiattribute = serviceItemBean.is_multiattribute;
                    // read serviceItem.getBean().image
                    serviceItemBean_image = serviceItemBean.image;
                    // read serviceItem.getBean().name
                    serviceItemBean_name = serviceItemBean.name;
                    // read serviceItem.getBean().real_order_amount
                    serviceItemBean_real_order_amount = serviceItemBean.real_order_amount;
                    // read serviceItem.getBean().refunded_amount
                    serviceItemBean_refunded_amount = serviceItemBean.refunded_amount;
                    // read serviceItem.getBean().used_amount
                    serviceItemBean_used_amount = serviceItemBean.used_amount;
                }
                // Bits 0x20 to 0x100 record the is_multiattribute branch on the local copy only.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(serviceItemBean_is_multiattribute) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (serviceItem.getBean().is_multiattribute)?View.VISIBLE:View.GONE
                multiAttributeViewViewGONeViewVISIBLE = ((serviceItemBean_is_multiattribute)?View.VISIBLE:View.GONE);
                // read (serviceItem.getBean().is_multiattribute)?View.GONE:View.VISIBLE
                viewGONeViewVISIBLE = ((serviceItemBean_is_multiattribute)?View.GONE:View.VISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The background resource stays 0 when the model is null, and that 0 is passed as is.
            ViewUtils.setBackgroundRes(this.mRootLayout, ServiceItemBackgroundRes);
            // Worked case: is_multiattribute true shows the share button and hides the price
            // layout. False, which includes a null bean, hides the share button and shows the
            // price layout.
            this.shareButton.setVisibility(multiAttributeViewViewGONeViewVISIBLE);
            // With a null model both listener variables are null, so the buttons get a null click
            // listener.
            this.shareButton.setOnClickListener(serviceItemOnShareClickAndroidViewViewOnClickListener);
            this.detailButton.setOnClickListener(serviceItemOnDetailClickAndroidViewViewOnClickListener);

            ViewUtils.loadImage(this.imageView, serviceItemBean_image, getDrawableFromResource(this.imageView, R.drawable.icon_default_common_image), getDrawableFromResource(this.imageView, R.drawable.icon_default_common_image), false, 0, 0, 0);
            this.priceLayout.setVisibility(viewGONeViewVISIBLE);
            TextViewBindingAdapter.setText(this.hospitalPriceText, serviceItemHospitalPriceText);
            TextViewBindingAdapter.setText(this.priceText, serviceItemPriceText);
            TextViewBindingAdapter.setText(this.refundedAmountText, serviceItemBean_refunded_amount);
            TextViewBindingAdapter.setText(this.refundRateText, serviceItemBean_refunded_rate);
            TextViewBindingAdapter.setText(this.realOrderAmountText, serviceItemBean_real_order_amount);
            TextViewBindingAdapter.setText(this.nameText, serviceItemBean_name);
            TextViewBindingAdapter.setText(this.selledexPriceText, serviceItemSelledexPriceText);
            TextViewBindingAdapter.setText(this.usedAmountText, serviceItemBean_used_amount);
        }
        // Also runs when only 0x1 is set. Selected true hides both the divider and the button
        // layout without touching the texts, and false shows them again.
        if ((dirtyFlags & 0x7L) != 0) {
            this.buttonDivider.setVisibility(serviceItemSelectedViewGONEViewVISIBLE);
            this.buttonLayout.setVisibility(serviceItemSelectedViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class ServiceDetailClickListener implements android.view.View.OnClickListener{
        private ServiceItemViewModel value;
        /**
         * Stores the model and returns this, or null for a null model. setOnClickListener then
         * receives null and the button has no click handler.
         */
        public ServiceDetailClickListener setViewModel(ServiceItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;}
        /**
         * Forwards the click to the model stored by the last setViewModel call.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onDetailClick(view); 
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private ServiceItemViewModel value;
        /**
         * Same pattern as the detail listener, forwarding clicks to onShareClick.
         */
        public ShareClickListener setViewModel(ServiceItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;}
        @Override
        public void onClick(android.view.View view) {
            this.value.onShareClick(view); 
        }
    }
}
