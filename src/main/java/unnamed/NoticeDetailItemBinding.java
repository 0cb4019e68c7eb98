/*
 * Holds the view references of a diary notice detail row and the view model it shows. A subclass
 * passes in the views from its bindings array and writes the item's values into them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class NoticeDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView topicText;
    @NonNull
    public final RelativeLayout detailLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final View notiView;
    /**
     * Protected so the subclass setter can store the item and its executeBindings() can read it;
     * null until set.
     */
    protected MsgDiaryDetailItem viewModel;

    protected NoticeDetailItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView topicText, RelativeLayout detailLayout, ImageView imageView, TextView timeText
        , TextView summaryText, View notiView) {
        super(bindingComponent, root, localFieldCount);
        this.topicText = topicText;
        this.detailLayout = detailLayout;
        this.imageView = imageView;
        this.timeText = timeText;
        this.summaryText = summaryText;
        this.notiView = notiView;
    }

}
