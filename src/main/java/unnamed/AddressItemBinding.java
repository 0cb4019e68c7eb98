/*
 * Binds one address search row: the observed view model's item supplies a description and a
 * location, which are written into two text views. setAddress, or a whole-object change
 * notification from the model, sets bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2; each then
 * asks for a rebind. executeBindings later takes and clears the flags under the object lock. If
 * either bit was set, it rereads the model and sets both texts. A null model or a null item leaves
 * both texts null.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.bean.AddressBean;

public class AddressItemBinding extends BaseAddressItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // dirty flag
    private    long mDirtyFlags = -1L;
    public AddressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the three-slot array is the root layout, and slots 1 and 2 are the description
        // and location texts, as the private constructor casts them. With both lookup tables null,
        // every slot comes from a binding tag in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The binding tags are no longer needed once mapBindings has filled the array, so they are
        // cleared. setRootTag then attaches this binding to the root view.
        this.descText.setTag(null);
        this.locationText.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings sets both texts even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because the 0x2 bit alone already selects every
            // binding in executeBindings, so earlier bits need not be kept.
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
        // 13 is the only variable id this layout accepts; any other id returns false and leaves
        // the binding untouched. A model of another class fails the cast with ClassCastException.
        if (13 == variableId) {
            setAddress((AddressSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable AddressSearchItemViewModel Address) {
        // Observes the model in slot 0, so its later change notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Address);
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable,
            int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onAddressChange((AddressSearchItemViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onAddressChange(AddressSearchItemViewModel Address, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-object change, marks the row dirty. Notifications for a
            // single property return false and do not refresh the texts.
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
        // dirty flag
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means that a change arriving while
            // the views are being set raises fresh bits and causes another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String addressDesc = null;
        String addressBeanLocation = null;
        AddressBean addressGetBean = null;
        AddressSearchItemViewModel address = this.address;

        // The mask 0x3 covers both a new model (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (address != null) {
                    // read address.bean
                    addressGetBean = address.getItem();
                }


                if (addressGetBean != null) {
                    // read address.bean.desc
                    addressDesc = addressGetBean.desc;
                    // read address.bean.location
                    addressBeanLocation = addressGetBean.location;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descText, addressDesc);
            TextViewBindingAdapter.setText(this.locationText, addressBeanLocation);
        }
    }
}
