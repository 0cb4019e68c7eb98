/*
 * Holds the views of a filter layout with three parallel groups (province, order and section),
 * each made of a tab, a text label and a RecyclerView list, plus a reset layout. A subclass
 * supplies the views through the constructor and binds viewModel to them. The fields are final, so
 * the references set at construction stay fixed.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SearchResultBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout resetLayout;
    @NonNull
    public final RecyclerView provinceList;
    @NonNull
    public final RecyclerView orderList;
    @NonNull
    public final RecyclerView sectionList;
    @NonNull
    public final RelativeLayout provinceTab;
    @NonNull
    public final RelativeLayout orderTab;
    @NonNull
    public final RelativeLayout sectionTab;
    @NonNull
    public final TextView provinceText;
    @NonNull
    public final TextView orderText;
    @NonNull
    public final TextView sectionText;

    /**
     * The HomeFilterViewModel that a subclass binds to these views; it is null until a subclass
     * assigns it.
     */
    protected HomeFilterViewModel viewModel;

    protected SearchResultBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, LinearLayout resetLayout, RecyclerView provinceList,
                                  RecyclerView orderList, RecyclerView sectionList, RelativeLayout provinceTab,
                                  RelativeLayout orderTab, RelativeLayout sectionTab, TextView provinceText,
                                  TextView orderText, TextView sectionText) {
        super(bindingComponent, root, localFieldCount);
        this.resetLayout = resetLayout;
        this.provinceList = provinceList;
        this.orderList = orderList;
        this.sectionList = sectionList;
        this.provinceTab = provinceTab;
        this.orderTab = orderTab;
        this.sectionTab = sectionTab;
        this.provinceText = provinceText;
        this.orderText = orderText;
        this.sectionText = sectionText;
    }
}
