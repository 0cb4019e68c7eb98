/*
 * Binds one order item to a list row. The constructor maps the inflated views, setManageOrderItem
 * stores the item and marks it dirty, and executeBindings later copies its image URL and five
 * strings into the views. One long bitmask, guarded by the object's lock, records what changed:
 * bit 0x1 for the item and bit 0x2 for a full invalidation. Changes reported by the observed item
 * come through onFieldChange and set the same 0x1 bit, so every change ends in one rebind of all
 * six views.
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

public class ManageOrderItemBinding extends ManageOrderBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are placed at fixed slots 7 to 10 of the
     * 11-slot array that mapBindings fills. Slot 0 holds the root, and slots 1 to 6 hold the views
     * that carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.manageOrderItem_topDivider, 7);
        sViewsWithIds.put(R.id.manageOrderItem_tv_orderIDPrefix, 8);
        sViewsWithIds.put(R.id.manageOrderItem_tv_price, 9);
        sViewsWithIds.put(R.id.manageOrderItem_tv_priceUnit, 10);
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll immediately replaces
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public ManageOrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ManageOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 of that registry holds the order
        // item registered in setManageOrderItem.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so the views' tags are free for other uses.
        this.orderImage.setTag(null);
        this.serviceNameText.setTag(null);
        this.orderIdText.setTag(null);
        this.priceText.setTag(null);
        this.datetimeText.setTag(null);
        this.datetimeLabelText.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full invalidation makes any pending bits
                // irrelevant. The value 0x2 falls inside the 0x3 mask that executeBindings checks.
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
                setManageOrderItem((OrderItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setManageOrderItem(@Nullable OrderItem ManageOrderItem) {
        // Moves the change listener in local field slot 0 from the previous item to this one.
        // Passing null only drops the old registration.
        updateRegistration(0, ManageOrderItem);
        this.mManageOrderItem = ManageOrderItem;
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
                return onChangeManageOrderItem((OrderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManageOrderItem(OrderItem ManageOrderItem, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change and sets bit 0x1. Any other id returns false and
            // schedules no rebind.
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
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written therefore sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderItem ManageOrderItem = mManageOrderItem;
        String manageOrderItemDatetimeLabel = null;
        String manageOrderItemServiceName = null;
        String manageOrderItemDatetime = null;
        String manageOrderItemImageUrl = null;
        String manageOrderItemOrderId = null;
        String manageOrderItemPriceText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item every string stays null, so the text views are cleared and the
            // image call receives a null URL along with the default drawable.
            if (ManageOrderItem != null) {
                // read ManageOrderItem.imageUrl
                manageOrderItemImageUrl = ManageOrderItem.getImageUrl();
                // read ManageOrderItem.datetime_label
                manageOrderItemDatetimeLabel = ManageOrderItem.getDatetimeLabel();
                // read ManageOrderItem.orderId
                manageOrderItemOrderId = ManageOrderItem.getOrderId();
                // read ManageOrderItem.serviceName
                manageOrderItemServiceName = ManageOrderItem.getServiceName();
                // read ManageOrderItem.priceText
                manageOrderItemPriceText = ManageOrderItem.getPriceText();
                // read ManageOrderItem.datetime
                manageOrderItemDatetime = ManageOrderItem.getDatetime();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same default image resource is passed as both drawable arguments.
            ViewUtils.loadImage(this.orderImage, manageOrderItemImageUrl, getDrawableFromResource(this.orderImage, R.drawable.icon_default_common_image), getDrawableFromResource(this.orderImage, R.drawable.icon_default_common_image), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.serviceNameText, manageOrderItemServiceName);
            TextViewBindingAdapter.setText(this.orderIdText, manageOrderItemOrderId);
            TextViewBindingAdapter.setText(this.priceText, manageOrderItemPriceText);
            TextViewBindingAdapter.setText(this.datetimeText, manageOrderItemDatetime);
            TextViewBindingAdapter.setText(this.datetimeLabelText, manageOrderItemDatetimeLabel);
        }
    }
}
