/*
 * Holds the image, tag flow layout and title views of a work report layout, together with the
 * WorkReportItem bound to them. A subclass passes the views to the constructor and sets mItem when
 * it binds an item.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.doctor.ui.views.FlowLayout;

public abstract class BaseWorkReportBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final FlowLayout tagFlow;
    @NonNull
    public final TextView title;
    protected WorkReportItem mItem;

    protected BaseWorkReportBinding(DataBindingComponent bindingComponent, View root,
                                    int localFieldCount, ImageView image, FlowLayout tagFlow, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.tagFlow = tagFlow;
        this.title = title;
    }

}
