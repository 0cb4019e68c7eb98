/*
 * Abstract data-binding holder for a compact service row. It keeps final references to the service
 * image, the name text and three texts for prices and sales amount, plus a DoctorServiceItem slot.
 * A subclass passes the views to the constructor and implements setServiceItem, while this base
 * only stores them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the doctor-service row: the service image, its name and the three price and sales texts.
 */
public abstract class ServiceItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView sellAmountText;
    @NonNull
    public final TextView selledexPriceText;

    // variables
    protected DoctorServiceItem serviceItem;

    /**
     * The four TextView arguments share one type, so a subclass that passes them in the wrong
     * order still compiles and fills the wrong views.
     */
    protected ServiceItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView nameText
            , TextView originalPriceText
            , TextView sellAmountText
            , TextView selledexPriceText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.nameText = nameText;
        this.originalPriceText = originalPriceText;
        this.sellAmountText = sellAmountText;
        this.selledexPriceText = selledexPriceText;
    }

    public abstract void setServiceItem(@Nullable DoctorServiceItem serviceItem);
}
