/*
 * Binds one search history string to its row layout.
 */
package unnamed;

import com.selledex.doctor.R;

public class SearchHistoryItemViewModel extends ItemViewModel<String> {
    @Override
    public int getLayoutId() {
        return R.layout.item_common_search_history;
    }
}
