/*
 * Abstract base for a search history row binding. It exposes the icon image and the title text as
 * public final fields, and keeps the current SearchHistoryItemViewModel in a protected field that
 * the subclass's setter assigns and its executeBindings reads.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseSearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;

    protected BaseSearchHistoryBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView iconImage
        , TextView titleText
    ) {
        super( bindingComponent, root_, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    protected SearchHistoryItemViewModel searchHistory;
}
