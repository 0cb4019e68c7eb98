/*
 * Keeps the views of an address selection layout, a button, an image and two text views, with a
 * protected AddressItemViewModel slot that a concrete subclass fills and binds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseAddressSelectionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected AddressItemViewModel viewModel;

    /**
     * The views arrive already looked up by the caller; this constructor only stores them after
     * the base class has taken the component, root and local field count.
     */
    protected BaseAddressSelectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          Button button, ImageView imageView,
                                          TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
