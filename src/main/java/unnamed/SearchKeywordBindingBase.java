/*
 * Holds the arrow and icon images, the container layout and the HighlightTextView of a keyword
 * row, together with its SearchKeywordHolder view model. The constructor forwards the root and the
 * field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selledex.doctor.ui.views.HighlightTextView;

public abstract class SearchKeywordBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final HighlightTextView keywordText;
    // variables
    protected SearchKeywordHolder viewModel;

    /**
     * arrowView and iconView are both ImageView, so swapping them at a call site compiles but
     * binds each field to the other image.
     */
    protected SearchKeywordBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView arrowView, ImageView iconView, RelativeLayout container, HighlightTextView keywordText) {
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.container = container;
        this.keywordText = keywordText;
    }

}
