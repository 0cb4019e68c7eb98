/*
 * Lists answers under a filter bar with three category levels, shown above a recycler fragment.
 * Each level's selectedItem callback copies the chosen item's id into the list view model. The
 * first level sets province, while the second and third both set orderBy, so whichever of those
 * two changed last wins. The recycler fragment uses the same view model as its data source and is
 * placed into the content container.
 */
package com.selledex.doctor.ui.topic;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.PropertyObservable;
import unnamed.QuestionFilterViewModel;
import unnamed.GoodAnswerListViewModel;
import unnamed.DensityUtil;
import unnamed.BaseViewModel;
import unnamed.FilterBindingBase;
import unnamed.FragmentRecyclerBinding3;

public class QuestionsListActivity extends BaseActivity {

    private GMRecyclerFragment      recyclerFragment;

    @Override
    public BaseViewModel createViewModel() {
        return createListViewModel();
    }

    /**
     * Protected so a subclass can supply a different list view model; createViewModel returns
     * whatever this builds.
     */
    protected GoodAnswerListViewModel createListViewModel() {
        return new GoodAnswerListViewModel();
    }

    @Override
    public void initData() {
        ((FilterBindingBase) binding).filterView.setViewModel(new QuestionFilterViewModel());
        ((FilterBindingBase) binding).filterView.firstCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int i) {
                ((GoodAnswerListViewModel) viewModel).province.setValue(((FilterBindingBase) binding).filterView.firstCategory.selectedItem.getValue().id);
            }
        });
        ((FilterBindingBase) binding).filterView.secondCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int i) {
                ((GoodAnswerListViewModel) viewModel).orderBy.setValue(((FilterBindingBase) binding).filterView.secondCategory.selectedItem.getValue().id);
            }
        });
        ((FilterBindingBase) binding).filterView.thirdCategory.selectedItem.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int i) {
                ((GoodAnswerListViewModel) viewModel).orderBy.setValue(((FilterBindingBase) binding).filterView.thirdCategory.selectedItem.getValue().id);
            }
        });

        // The fragment is built once per activity instance. A later initData call reuses it and
        // only places it into the container again.
        if (recyclerFragment == null) {
            recyclerFragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
            recyclerFragment.setListener(new BaseFragment.LifecycleListener() {
                @Override
                public void onViewPrepared() {
                    // Adds 10 dp of top padding to the list. With clipToPadding false, rows scroll
                    // through the padded area instead of being cut off at it.
                    int padding = DensityUtil.dp2px(10f);
                    ((FragmentRecyclerBinding3) recyclerFragment.binding).recyclerView.setPadding(0, padding, 0, 0);
                    ((FragmentRecyclerBinding3) recyclerFragment.binding).recyclerView.setClipToPadding(false);
                    ((FragmentRecyclerBinding3) recyclerFragment.binding).recyclerView.setClipChildren(false);
                }

                @Override
                public void onViewPreparing() {

                }
            });
        }
        replaceFragment(R.id.activity_questions_ll_content, recyclerFragment, "questions_list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questions_list;
    }
}
