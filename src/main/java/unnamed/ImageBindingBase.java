/*
 * Holds the content ImageView of an image layout and a protected SplashPresenter slot, and passes
 * everything else to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView contentImage;
    protected SplashPresenter mPresenter;

    protected ImageBindingBase(DataBindingComponent component, View root, int localFieldCount, ImageView contentImage) {
        super(component, root, localFieldCount);
        this.contentImage = contentImage;
    }
}
