/*
 * Shows refund records in three tabs chosen through RefundHomeViewModel.selectedTab. Each change
 * of selectedTab swaps a cached GMRecyclerFragment into refund_fl_content. That fragment is built
 * on first use with a PersonRefundListViewModel keyed by the tab index as a string. Changes to the
 * pending, done and refused tab texts refresh the matching list if it exists. onStart reloads the
 * home view model each time the screen starts.
 */
package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.PersonRefundListViewModel;
import unnamed.PropertyObservable;
import unnamed.RefundHomeViewModel;
import unnamed.BaseViewModel;

public class PersonRefundActivity
        extends BaseActivity {
    /**
     * Null until its tab is first selected, then reused on every later selection of that tab.
     */
    private GMRecyclerFragment pendingRefundFragment;
    private GMRecyclerFragment doneRefundFragment;
    private GMRecyclerFragment refusedRefundFragment;

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected RefundHomeViewModel newViewModel() {
        return new RefundHomeViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    /**
     * selectedTab.set(0) runs last so that, if it changes the value, the tab callback registered
     * here already sees it and shows the pending list.
     */
    @Override
    public void initData() {
        ((RefundHomeViewModel) viewModel).selectedTab.addOnPropertyChangedCallback(
                new PropertyObservable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(PropertyObservable sender, int propId) {
                        // Reads the current tab value instead of propId; values other than 0, 1
                        // and 2 leave the content as it is.
                        switch (((RefundHomeViewModel) viewModel).selectedTab.get()) {
                            case 0:
                                if (pendingRefundFragment == null) {
                                    // Tab 0 passes "0" via String.valueOf(0); tabs 1 and 2 pass
                                    // "1" and "2" the same way.
                                    pendingRefundFragment = new GMRecyclerFragment().setViewModel(
                                            new PersonRefundListViewModel(
                                                    String.valueOf(0)));
                                }
                                // Each tab uses its own tag, so the three fragments can be told
                                // apart in the fragment manager.
                                replaceFragment(R.id.refund_fl_content, pendingRefundFragment,
                                        "tab_pending_refund");
                                break;
                            case 1:
                                if (doneRefundFragment == null) {
                                    doneRefundFragment = new GMRecyclerFragment().setViewModel(
                                            new PersonRefundListViewModel(
                                                    String.valueOf(1)));
                                }
                                replaceFragment(R.id.refund_fl_content, doneRefundFragment, "tab_done_refund");
                                break;
                            case 2:
                                if (refusedRefundFragment == null) {
                                    refusedRefundFragment = new GMRecyclerFragment().setViewModel(
                                            new PersonRefundListViewModel(
                                                    String.valueOf(2)));
                                }
                                replaceFragment(R.id.refund_fl_content, refusedRefundFragment,
                                        "tab_refused_refund");
                                break;
                        }
                    }
                });

        ((RefundHomeViewModel) viewModel).pendingTabText.addOnPropertyChangedCallback(
                new PropertyObservable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(PropertyObservable sender, int propId) {
                        // Skips refresh when the tab was never opened; the cast requires
                        // PersonRefundListViewModel to be a ListDataSource, as for the other two
                        // tabs.
                        if (pendingRefundFragment != null) {
                            ((ListDataSource) pendingRefundFragment.viewModel).refresh();
                        }
                    }
                });

        ((RefundHomeViewModel) viewModel).doneTabText.addOnPropertyChangedCallback(
                new PropertyObservable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(PropertyObservable sender, int propId) {
                        if (doneRefundFragment != null) {
                            ((ListDataSource) doneRefundFragment.viewModel).refresh();
                        }
                    }
                });

        ((RefundHomeViewModel) viewModel).refusedTabText.addOnPropertyChangedCallback(
                new PropertyObservable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(PropertyObservable sender, int propId) {
                        if (refusedRefundFragment != null) {
                            ((ListDataSource) refusedRefundFragment.viewModel).refresh();
                        }
                    }
                });

        ((RefundHomeViewModel) viewModel).selectedTab.set(0);
    }

    /**
     * Reloads on every start, including returns from other screens, not only the first launch.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((RefundHomeViewModel) viewModel).loadData();
    }
}
