/*
 * Search entry screen that picks its hint from the "from" extra, shows stored search history
 * through the view model, and opens CommonSearchResultActivity for a typed keyword or a tapped
 * history item. Each search is saved to history before the result screen opens, and history is
 * reloaded on every onStart. The view model's refreshing flag acts as a "history present" switch:
 * it is set true when historyList has entries, and a change to false clears stored history and
 * empties the list.
 */
package com.selledex.doctor.ui.search;

import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.ui.views.CommonSearchLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonSearchBinding;
import unnamed.PropertyObservable;
import unnamed.SearchHistoryUtils;
import unnamed.TagListViewModel;

public class CommonSearchActivity extends BaseActivity<TagListViewModel, ViewDataBinding> implements CommonSearchLayout.SearchCallback {

    /**
     * Working copy of stored history; this same list instance is what replaceItems receives each
     * time.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Null when the screen is opened without a "from" extra; it is then passed on unchanged to the
     * result screen.
     */
    private String searchFrom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search;
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        searchFrom = getIntent().getStringExtra("from");
    }

    @Override
    protected TagListViewModel createViewModel() {
        return new TagListViewModel();
    }

    @Override
    public void initData() {
        // Only "from_home" gets the general hint; any other value goes through setHintForSource,
        // which leaves the layout's default hint for null, empty or unknown sources.
        if (TextUtils.equals("from_home", searchFrom)) {
            ((CommonSearchBinding) binding).searchLayout.setHint(R.string.common_search_hint);
        } else {
            setHintForSource(searchFrom);
        }
        ((CommonSearchBinding) binding).searchLayout.setSearchCallback(this);
        viewModel.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // A tapped history item follows the same path as a typed keyword: it is saved to
                // history and its results are opened.
                startResult(viewModel.selectedItem.getValue());
            }
        });

        viewModel.refreshing.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // When the flag turns false, both the stored history and the in-memory copy are
                // cleared before the list is updated.
                if (!viewModel.refreshing.get()) {
                    SearchHistoryUtils.clearSearchHistory(context);
                    historyList.clear();
                }
                // Runs in both cases, so the list always ends up showing historyList.
                viewModel.replaceItems(historyList);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here makes keywords that the result screen saved to history appear when the
        // user comes back to this screen.
        refreshHistory();
        updateHistoryVisibility();
    }

    private void setHintForSource(String source) {
        // This early return also keeps null out of the switch below, which would throw
        // NullPointerException on a null String.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        switch (source) {
            case "from_topic_home":
                ((CommonSearchBinding) binding).searchLayout.setHint(R.string.tab_consult);
                break;
            case "from_diary_home":
                ((CommonSearchBinding) binding).searchLayout.setHint(R.string.tab_diary);
                break;
        }
    }

    @Override
    public void reportStartApp(String keyword) {
        startResult(keyword);
    }

    @Override
    public void onClose() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Saving, reloading and updating visibility before launching keeps this screen's list current
     * when the user returns. The "search_content" and "from" extras are the keys the result screen
     * reads.
     */
    private void startResult(String content) {
        SearchHistoryUtils.addSearchHistory(context, content);
        refreshHistory();
        updateHistoryVisibility();
        Intent intent = new Intent(this, CommonSearchResultActivity.class);
        intent.putExtra("search_content", content);
        intent.putExtra("from", searchFrom);
        startActivity(intent);
    }

    private void finishActivity() {
        finish();
    }

    private void refreshHistory() {
        List<String> list = SearchHistoryUtils.getSearchHistory(context);
        // When storage returns null, historyList keeps its previous contents rather than being
        // emptied.
        if (list != null) {
            historyList.clear();
            historyList.addAll(list);
        }
        viewModel.replaceItems(historyList);
    }

    private void updateHistoryVisibility() {
        // For example, three stored entries set the flag true and zero entries set it false, which
        // triggers the clearing callback registered in initData.
        if (historyList != null && historyList.size() > 0) {
            viewModel.refreshing.set(true);
        } else {
            viewModel.refreshing.set(false);
        }
    }
}
