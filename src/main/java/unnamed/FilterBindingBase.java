/*
 * Base for the filter screen binding. It holds the content layout, the filter view and the
 * included titlebar binding that the subclass resolves, plus the view model that the subclass's
 * setViewModel() stores and executeBindings() reads.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.ui.views.FilterNormalView;

public abstract class FilterBindingBase extends ViewDataBinding  {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FilterNormalView filterView;
    @NonNull
    public final TitlebarNormalBinding titlebar;
    protected GoodAnswerListViewModel viewModel;

    protected FilterBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout
        , FilterNormalView filterView
        , TitlebarNormalBinding titlebar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.filterView = filterView;
        this.titlebar = titlebar;
        // Marks the titlebar as a binding contained in this one.
        setContainedBinding(this.titlebar);
    }

}
