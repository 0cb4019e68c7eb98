/*
 * Declares an abstract data binding for a layout with month and week recycler views, a fragment
 * container, an empty-state layout and a title row of two buttons and two texts. Subclasses find
 * these views in the inflated root and pass them up, and the viewModel field holds the
 * ScheduleListViewModel they bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ReserveLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView monthRecycler;
    @NonNull
    public final RecyclerView weekRecycler;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final TextView subtitleText;

    /**
     * Hands the root and the listener slot count to ViewDataBinding, then stores each view as
     * given, so callers must pass views already resolved from the root.
     */
    protected ReserveLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView monthRecycler
            , RecyclerView weekRecycler
            , FrameLayout fragmentContainer
            , RelativeLayout emptyLayout
            , Button leftButton
            , TextView titleText
            , Button rightButton
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.monthRecycler = monthRecycler;
        this.weekRecycler = weekRecycler;
        this.fragmentContainer = fragmentContainer;
        this.emptyLayout = emptyLayout;
        this.leftButton = leftButton;
        this.titleText = titleText;
        this.rightButton = rightButton;
        this.subtitleText = subtitleText;
    }

    protected ScheduleListViewModel viewModel;
}
