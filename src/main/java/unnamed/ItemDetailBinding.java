/*
 * Binds one service-info row, where four text views show the name, price and payment strings of a
 * ServiceInfoItem. setItem stores the item in the inherited viewModel field, observes it, sets a
 * dirty bit and requests a rebind; a change reported by the item sets the same bit.
 * executeBindings later takes and clears the bits under the lock, reads the four strings and
 * writes them to the views. invalidateAll forces a full pass with its own bit.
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

public class ItemDetailBinding extends ScheduleDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 marks a new or changed item and bit 0x2 a full invalidate; the starting -1 is
     * replaced by 0x2 when the constructor calls invalidateAll, and 0 means nothing is pending.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views into slots 0 to 4 from the inflated root, with no included layouts and
        // no views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags the views carried for mapping, then tags the root with this binding and
        // schedules the first pass.
        this.rootLayout.setTag(null);
        this.hospitalPaymentText.setTag(null);
        this.nameText.setTag(null);
        this.prePaymentText.setTag(null);
        this.selledexPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still passes
            // the 0x3 test in executeBindings and all four views are refreshed anyway.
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
        // Only variable id 13 is handled; any other id returns false to report that this binding
        // did not take it.
        if (13 == variableId) {
            setItem((ServiceInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ServiceInfoItem Item) {
        // Moves observation in local field 0 to the new item and drops the old one, so the new
        // item's property changes arrive in onFieldChange case 0.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ServiceInfoItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ServiceInfoItem Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; other field ids return false and trigger no
            // rebind.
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
            // Copying and zeroing the flags in one locked step means a change arriving during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemPrePaymentText = null;
        java.lang.String ItemSelledexPriceText = null;
        java.lang.String ItemHospitalPaymentText = null;
        java.lang.String ItemName = null;
        ServiceInfoItem Item = this.viewModel;

        // Example: after the constructor and setItem the copy is 0x2|0x1 = 0x3 and both blocks
        // run; with a null item all four strings stay null and each view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (Item != null) {
                    // read Item.name
                    ItemName = Item.getName();
                    // read Item.selledexPriceText
                    ItemSelledexPriceText = Item.getSelledexPriceText();
                    // read Item.hospitalPaymentText
                    ItemHospitalPaymentText = Item.getHospitalPaymentText();
                    // read Item.prePaymentText
                    ItemPrePaymentText = Item.getPrePaymentText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.hospitalPaymentText, ItemHospitalPaymentText);
            TextViewBindingAdapter.setText(this.nameText, ItemName);
            TextViewBindingAdapter.setText(this.prePaymentText, ItemPrePaymentText);
            TextViewBindingAdapter.setText(this.selledexPriceText, ItemSelledexPriceText);
        }

    }
}
