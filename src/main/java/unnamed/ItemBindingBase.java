/*
 * Abstract base for a list row that shows an action, a description, a date and a time. Subclasses
 * find the four TextViews in the inflated layout and pass them to this constructor. They keep the
 * bound item in the protected field and read it back on each rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemBindingBase extends ViewDataBinding {

    protected PatientActionItem mPatientAction;
    // views
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;

    protected ItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView actionText
        , TextView descriptionText
        , TextView dateText
        , TextView timeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.timeText = timeText;
    }
}
