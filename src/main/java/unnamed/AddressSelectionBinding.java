/*
 * Binds one selectable address row from an observed view model's item. It sets a title and a
 * subtitle, chooses between a selected and a normal background drawable for the flag image, and
 * attaches an edit-click listener to the button. setAddress and whole-object change notifications
 * set bit 0x1, and invalidateAll sets 0x2. executeBindings consumes both bits under the object
 * lock and rewrites all four views when either is present. One AddressClickHandler is created on
 * the first pass that has a model and is retargeted to the current model on later passes.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.AddressBean;

public class AddressSelectionBinding extends BaseAddressSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Kept between passes so a rebind does not allocate a new listener; executeBindings creates it
     * the first time a model is present.
     */
    private AddressClickHandler addressClickHandler;

    // dirty flag
    private    long mDirtyFlags = -1L;
    public AddressSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root layout, 1 the flag image, 2 and 3 the title and
        // subtitle texts, and 4 the button. All are found by binding tag, since both lookup tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass applies the normal drawable and null
        // texts even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces rather than ORs, since 0x2 alone triggers every binding below.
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
        // Only variable id 13 is accepted. The model is stored in the inherited viewModel field,
        // which executeBindings reads.
        if (13 == variableId) {
            setAddress((AddressItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable AddressItemViewModel Address) {
        // Observes the model in slot 0, so its change notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Address);
        this.viewModel = Address;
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
            return onAddressChange((AddressItemViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onAddressChange(AddressItemViewModel Address, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id 0 marks the row dirty; property-specific ids return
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
        // dirty flag
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // binding sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressClickHandler addressAddressClickHandler = null;
        AddressBean addressGetBean = null;
        String addressDesc = null;
        boolean addressBeanIsSelectedAddressItemIsSelectedGetIsSelected = false;
        String addressBeanLocation = null;
        Drawable imageViewImageViewAndroidDrawableAddressFlagBgSelectedImageViewAndroidDrawableAddressFlagBgNormal = null;
        AddressItemViewModel address = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the handler stays null, the bean stays null and isSelected
                // stays false. The button then loses its listener, both texts are cleared and the
                // normal drawable is used.
                if (address != null) {
                    // read address.bean
                    addressGetBean = address.getItem();


                    // read address::onEditClick
                    AddressClickHandler addressAddressClickHandlerNew = null;
                    if (addressClickHandler == null) {
                        addressAddressClickHandlerNew = new AddressClickHandler();
                        addressClickHandler = addressAddressClickHandlerNew;
                    }
                    else {
                        addressAddressClickHandlerNew = addressClickHandler;
                    }
                    
                    // bind returns the handler itself for the non-null model here, so the same
                    // listener object is reused and only its target changes.
                    addressAddressClickHandler = addressAddressClickHandlerNew.bind(address);
                }


                if (addressGetBean != null) {
                    // read address.bean.desc
                    addressDesc = addressGetBean.desc;
                    // read address.bean.location
                    addressBeanLocation = addressGetBean.location;


                    // read address.bean.isSelected
                    addressBeanIsSelectedAddressItemIsSelectedGetIsSelected = addressGetBean.isSelected;
                }
        if((dirtyFlags & 0x3L) != 0) {
            // Bits 0x8 and 0x4 record which drawable branch was taken. They exist only in the
            // local copy and are not written back to mDirtyFlags.
            if(addressBeanIsSelectedAddressItemIsSelectedGetIsSelected) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }


                // read address.bean.isSelected ? address_flag_bg_selected : address_flag_bg_normal
                imageViewImageViewAndroidDrawableAddressFlagBgSelectedImageViewAndroidDrawableAddressFlagBgNormal = addressBeanIsSelectedAddressItemIsSelectedGetIsSelected ? getDrawableFromResource(imageView, R.drawable.address_flag_bg_selected) : getDrawableFromResource(imageView, R.drawable.address_flag_bg_normal);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener is how a missing model detaches the edit action from the button.
            this.button.setOnClickListener(addressAddressClickHandler);
            ViewBindingAdapter.setBackground(this.imageView, imageViewImageViewAndroidDrawableAddressFlagBgSelectedImageViewAndroidDrawableAddressFlagBgNormal);
            TextViewBindingAdapter.setText(this.titleText, addressDesc);
            TextViewBindingAdapter.setText(this.subtitleText, addressBeanLocation);
        }
    }
    // Listener Stub Implementations
    public static class AddressClickHandler implements android.view.View.OnClickListener{
        /**
         * The model whose onEditClick receives the button's clicks. There is one instance per
         * binding, retargeted by bind on each pass.
         */
        private AddressItemViewModel value;
        public AddressClickHandler bind(AddressItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener, rather than one
            // that would call onEditClick on null.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClick(arg0); 
        }
    }
}
