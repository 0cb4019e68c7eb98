/*
 * Holds the name text, date text and images layout of a topic image row, plus the
 * TopicDoctorItemViewModel shown in it. A subclass maps these views, passes them here, and rebinds
 * them from item.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractItemTopicBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout imagesLayout;
    // variable values
    protected TopicDoctorItemViewModel item;

    /**
     * Stores the views as given; item stays null until the subclass's setItem writes it.
     */
    protected AbstractItemTopicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       TextView nameText, TextView dateText, LinearLayout imagesLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.dateText = dateText;
        this.imagesLayout = imagesLayout;
    }
}
