/*
 * Base for the introduction binding. It holds the text view that the subclass resolves and the
 * DoctorIntroViewModel that the subclass stores in setViewModel() and reads in executeBindings().
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TitleTextBindingBase extends ViewDataBinding  {

    @NonNull
    public final TextView titleText;
    protected DoctorIntroViewModel viewModel;

    protected TitleTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
