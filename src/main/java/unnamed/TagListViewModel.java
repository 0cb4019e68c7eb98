/*
 * Holds a list of tag strings shown as SearchHistoryItemViewModel rows and publishes the tapped
 * entry through selectedItem. replaceItems swaps the whole contents, and onItemClick reads by
 * position from that same list, so positions refer to the latest replaceItems call.
 */
package unnamed;

import android.widget.LinearLayout;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selledex.doctor.base.BaseApp;

import java.util.List;

public class TagListViewModel extends BaseViewModel {
    public ObservableBoolean refreshing = new ObservableBoolean();
    public ObservableArrayList<String> items = new ObservableArrayList<>();
    public ObservableValue<String> selectedItem = new ObservableValue<>();

    public ItemViewFactory adapter = new ItemViewFactory() {
        @Override
        public
        @NonNull
        ItemViewModel createItemViewModel(int viewType) {
            return new SearchHistoryItemViewModel();
        }
    };
    public LinearDividerDecoration decoration = new LinearDividerDecoration(BaseApp.appContext, LinearLayout.HORIZONTAL);
    /**
     * The decoration and the layout manager are both built once, from the application context,
     * when this model is constructed.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApp.appContext);


    public void onRefreshClick(View v) {
        refreshing.set(false);
    }

    public void replaceItems(List<String> items) {
        // Clearing first means the observable list ends up holding exactly the new strings, and
        // observers see a removal followed by an insertion.
        this.items.clear();
        this.items.addAll(items);
    }

    public void onItemClick(View v, int position) {
        // The position must be within the current items, or get throws.
        this.selectedItem.setValue(this.items.get(position));
    }
}
