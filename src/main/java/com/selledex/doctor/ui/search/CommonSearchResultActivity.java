/*
 * Search results screen with a topic tab and a diary tab, each a GMRecyclerFragment backed by its
 * own search view model that is created the first time its tab is needed. The keyword and source
 * come from intent extras; applySource picks the starting tab and sets isSelected, and refreshTab
 * swaps that tab's fragment into the content container. A new keyword from the search layout is
 * saved to history and applied at once to the current tab, while needsRefresh makes the next tab
 * shown through refreshTab reload with it. Radio group changes update tabType and call refreshTab.
 */
package com.selledex.doctor.ui.search;

import android.databinding.ViewDataBinding;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;
import com.selledex.doctor.ui.views.CommonSearchLayout;
import com.selledex.doctor.ui.views.FlowRadioGroup;

import unnamed.CommonSearchResultBinding;
import unnamed.DensityUtil;
import unnamed.DiarySearchListViewModel;
import unnamed.FragmentRecyclerBinding3;
import unnamed.ListDataSource;
import unnamed.ObservableStateViewModel;
import unnamed.SearchHistoryUtils;
import unnamed.TopicSearchListViewModel;

public class CommonSearchResultActivity extends BaseActivity<ObservableStateViewModel, ViewDataBinding> implements CommonSearchLayout.SearchCallback {

    private String keyword;
    /**
     * Set by reportStartApp when a new keyword is searched and cleared at the end of every
     * refreshTab call, so only the first tab shown after a keyword change is reloaded through this
     * flag.
     */
    private boolean needsRefresh;
    private String from;
    private int tabType = 0; //0 for topic, 1 for diary

    /**
     * Each fragment and its view model are kept for the activity's lifetime once created, so
     * showing a tab again reuses the same instance and its loaded list.
     */
    private GMRecyclerFragment topicFragment;
    private TopicSearchListViewModel topicViewModel;
    private GMRecyclerFragment diaryFragment;
    private DiarySearchListViewModel diaryViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_result;
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // Null when the extra is absent; setSearchText and the first fragment then receive null as
        // the keyword.
        keyword = intent.getStringExtra("search_content");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected ObservableStateViewModel createViewModel() {
        return new ObservableStateViewModel();
    }

    @Override
    public void initData() {
        // Without a source an empty one is used, which opens the topic tab. This also keeps
        // applySource from switching on a null String, which throws NullPointerException.
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        ((CommonSearchResultBinding) binding).searchLayout.setSearchCallback(this);
        ((CommonSearchResultBinding) binding).searchLayout.setSearchText(keyword);

        // Runs before the radio listener is attached, so the starting tab is shown by
        // applySource's own refreshTab call rather than by the listener.
        applySource(from);
        ((CommonSearchResultBinding) binding).tabGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup flowRadioGroup, int id) {
                // An id that matches neither tab leaves tabType unchanged, but the current tab is
                // still shown again.
                switch (id) {
                    case R.id.commonSearchResult_rb_topic:
                        tabType = 0;
                        break;
                    case R.id.commonSearchResult_rb_diary:
                        tabType = 1;
                        break;
                    default:
                        break;
                }
                refreshTab();
            }
        });

        // Checks the radio button that matches the tab chosen by applySource, so the tab buttons
        // agree with the content shown.
        checkTab(tabType);
    }

    private void checkTab(int tabType) {
        switch (tabType) {
            case 0:
                ((CommonSearchResultBinding) binding).topicRadio.setChecked(true);
                break;
            case 1:
                ((CommonSearchResultBinding) binding).diaryRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void reportStartApp(String keyword) {
        // Trims before comparing; for example " abc " becomes "abc", and if the current keyword is
        // already "abc" the method returns without saving history or reloading.
        if (keyword != null) {
            keyword = keyword.trim();
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (keyword.equals(this.keyword)) {
            return;
        }
        // Leaves the flag set so the next refreshTab call reloads whichever tab it shows with the
        // new keyword.
        needsRefresh = true;
        SearchHistoryUtils.addSearchHistory(context, keyword);
        this.keyword = keyword;
        ((CommonSearchResultBinding) binding).searchLayout.setSearchText(this.keyword);
        switch (tabType) {
            case 0:
                // On first use the fragment is created with the keyword already set. Afterwards
                // the existing fragment is kept: its keyword changes and its first page is fetched
                // again.
                if (topicFragment == null) {
                    topicViewModel = new TopicSearchListViewModel();
                    topicViewModel.setKeyword(this.keyword);
                    topicFragment = new GMRecyclerFragment().setViewModel(topicViewModel);
                    showFragment(topicFragment, String.valueOf(0));
                } else {
                    topicViewModel.setKeyword(this.keyword);
                    ((ListDataSource) topicFragment.viewModel).refresh();
                }
                break;
            case 1:
                // Mirrors the topic branch: the diary fragment is created with the keyword on
                // first use, otherwise its view model takes the new keyword and its list is
                // refreshed.
                if (diaryFragment == null) {
                    diaryViewModel = new DiarySearchListViewModel();
                    diaryViewModel.setKeyword(this.keyword);
                    diaryFragment = new GMRecyclerFragment().setViewModel(diaryViewModel);
                    showFragment(diaryFragment, String.valueOf(1));
                } else {
                    diaryViewModel.setKeyword(this.keyword);
                    ((ListDataSource) diaryFragment.viewModel).refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment for tabType, creating it and its view model with the current keyword if
     * needed, and reloads it with that keyword when a search happened since the last tab change.
     */
    private void refreshTab() {
        switch (tabType) {
            case 0:
                if (topicFragment == null) {
                    topicViewModel = new TopicSearchListViewModel();
                    topicViewModel.setKeyword(keyword);
                    topicFragment = new GMRecyclerFragment().setViewModel(topicViewModel);
                    topicFragment.setListener(new BaseFragment.LifecycleListener() {
                        @Override
                        public void onViewPreparing() {

                        }

                        @Override
                        public void onViewPrepared() {
                            // Adds 10 dp, converted to pixels, of top padding, and turns off
                            // clipping so list items stay visible while they scroll through that
                            // padding.
                            int padding = DensityUtil.dpToPx(10);
                            ((FragmentRecyclerBinding3) topicFragment.binding).recyclerView.setPadding(0, padding, 0, 0);
                            ((FragmentRecyclerBinding3) topicFragment.binding).recyclerView.setClipToPadding(false);
                            ((FragmentRecyclerBinding3) topicFragment.binding).recyclerView.setClipChildren(false);
                        }
                    });
                }
                // Replaces the container's content even when this fragment was shown before, so
                // one tab's fragment is in the container at a time.
                showFragment(topicFragment, String.valueOf(0));
                // A freshly created fragment also takes this branch when needsRefresh is set, so
                // it gets an explicit refresh in addition to its normal first load.
                if (needsRefresh) {
                    topicViewModel.setKeyword(keyword);
                    ((ListDataSource) topicFragment.viewModel).refresh();
                }
                break;
            case 1:
                if (diaryFragment == null) {
                    diaryViewModel = new DiarySearchListViewModel();
                    diaryViewModel.setKeyword(keyword);
                    diaryFragment = new GMRecyclerFragment().setViewModel(diaryViewModel);
                    diaryFragment.setListener(new BaseFragment.LifecycleListener() {
                        @Override
                        public void onViewPreparing() {

                        }

                        @Override
                        public void onViewPrepared() {
                            int padding = DensityUtil.dpToPx(10);
                            ((FragmentRecyclerBinding3) diaryFragment.binding).recyclerView.setPadding(0, padding, 0, 0);
                            ((FragmentRecyclerBinding3) diaryFragment.binding).recyclerView.setClipToPadding(false);
                            ((FragmentRecyclerBinding3) diaryFragment.binding).recyclerView.setClipChildren(false);
                        }
                    });
                }
                showFragment(diaryFragment, String.valueOf(1));
                if (needsRefresh) {
                    diaryViewModel.setKeyword(keyword);
                    ((ListDataSource) diaryFragment.viewModel).refresh();
                }
                break;
            default:
                break;
        }
        // Cleared whichever tab was shown, including for an unknown tabType.
        needsRefresh = false;
    }

    private void showFragment(Fragment fragment, String tag) {
        // Each fragment is tagged with its tab number, "0" for topics and "1" for diaries.
        replaceFragment(getContentId(), fragment, tag);
    }

    @Override
    public void onClose() {
        finish();
    }

    private void applySource(String source) {
        // isSelected is true only for the "from_home" source.
        viewModel.isSelected.set(TextUtils.equals("from_home", source));
        // An unrecognised source leaves tabType unchanged, 0 on the first call, so the topic tab
        // is shown.
        switch (source) {
            case "from_topic_home":
            case "from_home":
                tabType = 0;
                break;
            case "from_diary_home":
                tabType = 1;
                break;
            default:
                break;
        }
        refreshTab();
    }

    @IdRes
    private int getContentId() {
        return R.id.commonSearchResult_ll_content;
    }
}
