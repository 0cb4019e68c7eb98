package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.ui.views.JustifyTextView;

/**
 * Base for layouts that show a ServiceSaleDetailItem in four text views, one of them a
 * JustifyTextView. Subclasses assign item and bind it.
 */
public abstract class AbstractItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateText;
    @NonNull
    public final JustifyTextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    // variable values
    protected ServiceSaleDetailItem item;

    /**
     * localFieldCount is the number of observed variable slots that the subclass registers.
     */
    protected AbstractItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  TextView dateText, JustifyTextView descText, TextView nameText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.descText = descText;
        this.nameText = nameText;
        this.timeText = timeText;
    }
}
