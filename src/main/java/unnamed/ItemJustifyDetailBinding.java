/*
 * Binds one sale-detail row from a ServiceSaleDetailItem, showing service name, sale amount, used
 * total and refund total. setItem and change notifications from the item set dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings consumes the bits under the lock, reads four strings and
 * pushes them into the views held by AbstractItemBinding. The sale amount goes to a
 * JustifyTextView rather than a plain TextView.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.doctor.ui.views.JustifyTextView;

public class ItemJustifyDetailBinding extends AbstractItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1, every bit set, but the constructor's invalidateAll narrows it to 0x2; 0 means
     * no pass is pending.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemJustifyDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 is serviceNameText, 2 is saleAmountText, 3 is usedTotalText and 4 is
        // refundTotalText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }

    private ItemJustifyDetailBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Slot 2 must be cast to JustifyTextView because AbstractItemBinding types saleAmountText
        // that way; a different view in that slot fails with ClassCastException here.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (JustifyTextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Clears the mapping tags so none of the bound views keeps a leftover tag.
        this.refundTotalText.setTag(null);
        this.saleAmountText.setTag(null);
        this.usedTotalText.setTag(null);
        this.serviceNameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled even if setItem is never called; with
        // no item they get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the only variable id handled; other ids return false.
        if (13 == variableId) {
            setItem((ServiceSaleDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ServiceSaleDetailItem Item) {
        // Registers the item in local field 0, the only one used, so its notifications route to
        // onFieldChange case 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 13 changed before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ServiceSaleDetailItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ServiceSaleDetailItem Item, int fieldId) {
        // Field id 0 is the only change that marks the row dirty; returning true lets the base
        // class request the rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemUsedTotalText = null;
        java.lang.String ItemRefundTotalText = null;
        java.lang.String ItemSaleAmountText = null;
        java.lang.String ItemServiceName = null;
        ServiceSaleDetailItem Item = this.item;

        // The read block and the write block test the same mask, so the views are written exactly
        // when these values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                if (Item != null) {
                    // read Item.usedTotalText
                    ItemUsedTotalText = Item.getUsedTotalText();
                    // read Item.saleAmountText
                    ItemSaleAmountText = Item.getSaleAmountText();
                    // read Item.serviceName
                    ItemServiceName = Item.getServiceName();
                    // read Item.refundTotalText
                    ItemRefundTotalText = Item.getRefundTotalText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.refundTotalText, ItemRefundTotalText);
            TextViewBindingAdapter.setText(this.saleAmountText, ItemSaleAmountText);
            TextViewBindingAdapter.setText(this.usedTotalText, ItemUsedTotalText);
            TextViewBindingAdapter.setText(this.serviceNameText, ItemServiceName);
        }
    }
}
