/*
 * Stores the views and view model for RemindBinding, which passes in the views from the slots
 * filled by mapBindings; the base itself neither reads them nor touches the view model field.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the remind screen (three clickable rows, the reservation count text and two
 * arrow images) and the bound ScheduleMenuViewModel.
 */
public abstract class RemindBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout firstRow;
    @NonNull
    public final RelativeLayout secondRow;
    @NonNull
    public final RelativeLayout thirdRow;
    @NonNull
    public final TextView reserveText;
    @NonNull
    public final ImageView diagnoseArrow;
    @NonNull
    public final ImageView surgeryArrow;
    /**
     * Assigned by RemindBinding.setViewModel and read in its executeBindings to build the row
     * click listeners.
     */
    protected ScheduleMenuViewModel viewModel;

    /**
     * localFieldCount sizes the observable registration slots in ViewDataBinding; RemindBinding
     * passes 3.
     */
    protected RemindBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow, TextView reserveText, ImageView diagnoseArrow, ImageView surgeryArrow) {
        super(bindingComponent, root, localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.reserveText = reserveText;
        this.diagnoseArrow = diagnoseArrow;
        this.surgeryArrow = surgeryArrow;
    }
}
