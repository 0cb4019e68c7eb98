package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Abstract base that holds the tab layout's views and its ReserveStatusViewModel. A concrete
 * binding sets each view field once in its constructor and supplies the binding logic.
 */
public abstract class AppointmentTabsBaseBinding extends ViewDataBinding {

    /**
     * Radio Button One
     */
    @NonNull
    public final RadioButton radioButton1;
    /**
     * Radio Button Two
     */
    @NonNull
    public final RadioButton radioButton2;
    /**
     * Radio Button Three
     */
    @NonNull
    public final RadioButton radioButton3;
    /**
     * Radio Button four
     */
    @NonNull
    public final RadioButton radioButton4;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final FrameLayout fragmentContainer;
    // Variables
    protected ReserveStatusViewModel viewModel;

    protected AppointmentTabsBaseBinding(DataBindingComponent bindingComponent
            , View root, int localFieldCount
            , RadioButton radioButton1
            , RadioButton radioButton2
            , RadioButton radioButton3
            , RadioButton radioButton4
            , RadioGroup tabGroup
            , FrameLayout fragmentContainer
    ) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.tabGroup = tabGroup;
        this.fragmentContainer = fragmentContainer;
    }
}
