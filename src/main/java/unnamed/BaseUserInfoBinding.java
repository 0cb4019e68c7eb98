/*
 * Abstract base for a bulletin row binding. It exposes two text views as public final fields, and
 * keeps the current BulletinItemViewModel in a protected field that the subclass's setter assigns
 * and its executeBindings reads.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class BaseUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;

    protected BaseUserInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView nameText
        , TextView titleText
    ) {
        super( bindingComponent, root_, localFieldCount);
        this.nameText = nameText;
        this.titleText = titleText;
    }

    protected BulletinItemViewModel userInfo;
}
