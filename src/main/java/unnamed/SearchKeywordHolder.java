package unnamed;

import com.selledex.doctor.R;

/**
 * Row model for one search keyword string, drawn from item_search_keyword.
 */
public class SearchKeywordHolder extends ItemViewModel<String> {

    @Override
    public int getLayoutId() {
        return R.layout.item_search_keyword;
    }
}
