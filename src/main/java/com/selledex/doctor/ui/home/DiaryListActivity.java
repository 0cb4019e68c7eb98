/*
 * Shows the filterable diary list: a three-level filter view drives the list view model, and a
 * recycler fragment displays the results. Picking an item in the first, second or third filter
 * category copies that item's id into the view model's province, categoryFilter or sortFilter
 * value respectively. The same view model is also the fragment's ListDataSource, so it must
 * implement that type or the cast in initData fails.
 */
package com.selledex.doctor.ui.home;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ActivityDiaryBinding;
import unnamed.BaseViewModel;
import unnamed.DensityUtil;
import unnamed.DiaryDataSource;
import unnamed.DiaryHomeListViewModel;
import unnamed.FragmentRecyclerBinding3;
import unnamed.ListDataSource;
import unnamed.PropertyObservable;

public class DiaryListActivity extends BaseActivity {

    private GMRecyclerFragment listFragment;


    @Override
    public BaseViewModel createViewModel() {
        return createDiaryHomeListViewModel();
    }

    protected DiaryHomeListViewModel createDiaryHomeListViewModel() {
        return new DiaryHomeListViewModel();
    }


    @Override
    public void initData() {
        ((ActivityDiaryBinding) binding).filterView.setViewModel(new DiaryDataSource());
        ((ActivityDiaryBinding) binding).filterView.firstCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            // The new selection is read back from the filter view, not from the callback
            // arguments, and this assumes a non-null selected item whose id can be copied.
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                ((DiaryHomeListViewModel) viewModel).province.setValue(((ActivityDiaryBinding) binding).filterView.firstCategory.selectedItem.getValue().id);
            }
        });

        ((ActivityDiaryBinding) binding).filterView.secondCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                ((DiaryHomeListViewModel) viewModel).categoryFilter.setValue(((ActivityDiaryBinding) binding).filterView.secondCategory.selectedItem.getValue().id);
            }
        });

        ((ActivityDiaryBinding) binding).filterView.thirdCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                ((DiaryHomeListViewModel) viewModel).sortFilter.setValue(((ActivityDiaryBinding) binding).filterView.thirdCategory.selectedItem.getValue().id);
            }
        });

        // The null check keeps one fragment and its listener across repeated initData calls; in
        // either case the fragment is then placed in the content container.
        if (listFragment == null) {
            // The home source is set on the shared view model only when the fragment is first
            // created.
            listFragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
            ((DiaryHomeListViewModel) viewModel).setFromSource("home");
            listFragment.setListener(new BaseFragment.LifecycleListener() {
                @Override
                public void onViewPreparing() {
                }

                @Override
                public void onViewPrepared() {
                    // This runs once the fragment's view exists, because it uses the fragment
                    // binding. It adds top padding only, from DensityUtil.dp2px(10f). With
                    // clipToPadding off, items scroll through that strip instead of being cut at
                    // it, and with clipChildren off, children may draw past their own bounds.
                    int padding = DensityUtil.dp2px(10f);
                    ((FragmentRecyclerBinding3) listFragment.binding).recyclerView.setPadding(0, padding, 0, 0);
                    ((FragmentRecyclerBinding3) listFragment.binding).recyclerView.setClipToPadding(false);
                    ((FragmentRecyclerBinding3) listFragment.binding).recyclerView.setClipChildren(false);
                }
            });
        }

        replaceFragment(R.id.activity_diary_ll_content, listFragment, "diary_list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_list;
    }
}
