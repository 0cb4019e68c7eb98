/*
 * Holds the three views of an area-code row and the AreaItemViewModel variable that
 * AreaCodeBinding fills in. The constructor hands the root and the count of observed fields to
 * ViewDataBinding, then stores the views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AreaCodeBindingBase extends ViewDataBinding {
    // variables
    protected AreaItemViewModel mViewModel;

    @NonNull
    public final TextView nameText;
    protected AreaCodeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout, TextView prefixText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.prefixText = prefixText;
        this.nameText = nameText;
    }
    @NonNull
    public final TextView prefixText;
    @NonNull
    public final RelativeLayout rootLayout;
}
