package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base for the search result layout. Every view is a final field assigned once in the constructor,
 * and viewModel is left for subclasses to set.
 */
public abstract class SearchResultBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final RecyclerView hotList;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout searchBar;
    @NonNull
    public final RelativeLayout emptyView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;

    protected HomeFilterViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the concrete binding registers. The views
     * must arrive in this parameter order.
     */
    protected SearchResultBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, LinearLayout container, RecyclerView historyList,
                                  RecyclerView hotList, RecyclerView resultList, RelativeLayout topBar,
                                  RelativeLayout searchBar, RelativeLayout emptyView, TextView titleText,
                                  TextView hintText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.historyList = historyList;
        this.hotList = hotList;
        this.resultList = resultList;
        this.topBar = topBar;
        this.searchBar = searchBar;
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.hintText = hintText;
        this.countText = countText;
    }
}
