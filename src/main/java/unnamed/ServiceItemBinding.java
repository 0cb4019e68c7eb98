/*
 * Shows a DoctorServiceItem in a service list row. The item's ServiceBean supplies the image URL
 * and name, while three price and amount strings come from getters on DoctorServiceItem itself.
 * The item is stored in the inherited serviceItem field and observed at local field 0. Setting it,
 * or calling invalidateAll, marks the binding dirty. executeBindings then reads every value and
 * writes the image and all four text views together.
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
import com.selledex.doctor.bean.ServiceBean;

public class ServiceItemBinding extends ServiceItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; all six slots come from mapping the root layout.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout serviceRoot;
    private long mDirtyFlags = -1;

    public ServiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, the image at 1 and four text views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ServiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order decides which inherited field each slot becomes, so it must match the
        // base constructor's parameter order.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.serviceRoot = (LinearLayout) bindings[0];
        this.serviceRoot.setTag(null);
        this.icon.setTag(null);
        this.selledexPriceText.setTag(null);
        this.nameText.setTag(null);
        this.originalPriceText.setTag(null);
        this.sellAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            // Id 13 is the only variable accepted, and it is routed to setServiceItem; the value
            // must be a DoctorServiceItem.
            setServiceItem((DoctorServiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setServiceItem(@Nullable DoctorServiceItem serviceItem) {
        // Observes the item at index 0, so its notifications reach onFieldChange.
        updateRegistration(0, serviceItem);
        this.serviceItem = serviceItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeServiceItem((DoctorServiceItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeServiceItem(DoctorServiceItem ServiceItem, int fieldId) {
        // Only fieldId 0 sets the dirty bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String serviceItemOriginalPriceText = null;
        String serviceItemSelledexPriceText = null;
        String serviceItemSellAmountText = null;
        String serviceBeanImage = null;
        String serviceBeanName = null;
        ServiceBean serviceItemB = null;
        // Read once into a local, so the whole pass uses one item even if the field is replaced
        // meanwhile.
        DoctorServiceItem serviceItem = this.serviceItem;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item every string stays null, so all four texts are cleared.
            if (serviceItem != null) {
                // read serviceItem.originalPriceText
                serviceItemOriginalPriceText = serviceItem.getOriginalPriceText();
                // read serviceItem.selledexPriceText
                serviceItemSelledexPriceText = serviceItem.getSelledexPriceText();
                // read serviceItem.getItem()
                serviceItemB = serviceItem.getItem();
                // read serviceItem.sellAmountText
                serviceItemSellAmountText = serviceItem.getSellAmountText();
            }


            // The bean is read only if getItem returned one; otherwise the image URL and name stay
            // null.
            if (serviceItemB != null) {
                // read serviceItem.getItem().image
                serviceBeanImage = serviceItemB.image;
                // read serviceItem.getItem().name
                serviceBeanName = serviceItemB.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The common default image is passed for both drawable arguments; the false flag and
            // the zeros are passed as they are to ViewUtils.loadImage.
            ViewUtils.loadImage(this.icon, serviceBeanImage, getDrawableFromResource(this.icon, R.drawable.icon_default_common_image), getDrawableFromResource(this.icon, R.drawable.icon_default_common_image), false, 0, 0, 0);
            // Each text is written exactly as its getter or bean field returned it.
            TextViewBindingAdapter.setText(this.selledexPriceText, serviceItemSelledexPriceText);
            TextViewBindingAdapter.setText(this.nameText, serviceBeanName);
            TextViewBindingAdapter.setText(this.originalPriceText, serviceItemOriginalPriceText);
            TextViewBindingAdapter.setText(this.sellAmountText, serviceItemSellAmountText);
        }
    }

}
