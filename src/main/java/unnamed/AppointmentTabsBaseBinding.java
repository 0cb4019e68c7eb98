/*
 * Holds the typed view references for the appointment tab screen: four radio tabs inside a radio
 * group, a frame for fragments, and the ReserveStatusViewModel variable that a concrete subclass
 * binds to them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class AppointmentTabsBaseBinding extends ViewDataBinding {

    /**
     * Tab of canceled reservations
     */
    @NonNull
    public final RadioButton canceledTab;
    /**
     * Tab of confirmed reservations
     */
    @NonNull
    public final RadioButton confirmTab;
    /**
     * Tab of done reservations
     */
    @NonNull
    public final RadioButton doneTab;
    /**
     * Tab of pending reservations
     */
    @NonNull
    public final RadioButton pendingTab;
    /**
     * The group that holds all four tabs; the concrete binding takes it from slot 6 of its mapped
     * views, where it is found by id.
     */
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final FrameLayout fragmentContainer;
    // Variables
    protected ReserveStatusViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass may register with updateRegistration; AppointmentTabsBinding passes 6.
     */
    protected AppointmentTabsBaseBinding(DataBindingComponent bindingComponent
            , View root, int localFieldCount
            , RadioButton canceledTab
            , RadioButton confirmTab
            , RadioButton doneTab
            , RadioButton pendingTab
            , RadioGroup tabGroup
            , FrameLayout fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.canceledTab = canceledTab;
        this.confirmTab = confirmTab;
        this.doneTab = doneTab;
        this.pendingTab = pendingTab;
        this.tabGroup = tabGroup;
        this.fragmentContainer = fragmentContainer;
    }
}
