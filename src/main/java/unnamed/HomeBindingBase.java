/*
 * Holds the views of a home screen layout as public final fields: a rolling text view, an icon,
 * two linear containers, a RecyclerView and the root RelativeLayout. It also keeps a protected
 * HomeViewModel slot. The constructor passes the component, root view and local field count to
 * ViewDataBinding and then stores each view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.ui.views.AutoRollingTextView;

public abstract class HomeBindingBase extends ViewDataBinding {
    @NonNull
    public final AutoRollingTextView rollingText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout root;
    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected HomeViewModel mViewModel;

    /**
     * localFieldCount sizes ViewDataBinding's table of observable registrations, so it must cover
     * every slot a subclass registers.
     */
    protected HomeBindingBase(DataBindingComponent component, View rootView, int localFieldCount, AutoRollingTextView rollingText, ImageView icon, LinearLayout leftContainer, LinearLayout rightContainer, RecyclerView recyclerView, RelativeLayout root) {
        super(component, rootView, localFieldCount);
        this.rollingText = rollingText;
        this.icon = icon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.recyclerView = recyclerView;
        this.root = root;
    }
}
