/*
 * Holds the views of a filter bar, a container with a radio group of two radio buttons, plus a
 * MsgCommentViewModel variable for a subclass to bind. Every view field is final and set once in
 * the constructor, and the class adds no binding logic of its own.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class FilterBarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton secondRadioButton;
    // variables
    protected MsgCommentViewModel viewModel;

    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of observables a subclass
     * may register.
     */
    protected FilterBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , RadioGroup radioGroup
        , RadioButton firstRadioButton
        , RadioButton secondRadioButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.radioGroup = radioGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
    }


}
