package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Base holding three icons and five panels supplied by the subclass constructor, with
 * localFieldCount passed through unchanged. item is the MsgHomeViewModel a subclass binds, null
 * until set.
 */
public abstract class FilterPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final RelativeLayout panelFirst;
    @NonNull
    public final RelativeLayout panelSecond;
    @NonNull
    public final RelativeLayout panelThird;
    @NonNull
    public final RelativeLayout panelFourth;
    @NonNull
    public final RelativeLayout panelFifth;


    protected FilterPanelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, RelativeLayout panelFirst, RelativeLayout panelSecond, RelativeLayout panelThird, RelativeLayout panelFourth, RelativeLayout panelFifth) {
        super(bindingComponent, root, localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
        this.panelThird = panelThird;
        this.panelFourth = panelFourth;
        this.panelFifth = panelFifth;
    }

    protected unnamed.MsgHomeViewModel item;
}
