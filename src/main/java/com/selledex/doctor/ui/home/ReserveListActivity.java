/*
 * Shows one of four reservation lists in the fragment_recycler container, picked by the
 * selectedStatus value of a ReserveStatusViewModel. initData registers a listener on
 * selectedStatus that creates the matching GMRecyclerFragment the first time its status is chosen,
 * gives it its own ReserveListViewModel for that status, and swaps it in. It then sets status "1"
 * so a list appears at once. Four more listeners on the title properties refresh one list each,
 * but only if that fragment already exists. onStart calls loadData on the status view model every
 * time the screen becomes visible.
 */
package com.selledex.doctor.ui.home;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.PropertyObservable;
import unnamed.ReserveListViewModel;
import unnamed.ReserveStatusViewModel;
import unnamed.BaseViewModel;

public class ReserveListActivity extends BaseActivity {

    /**
     * Cached per-status fragments: each stays null until its status is first selected. After that,
     * the same fragment and view model instance are reused on every later switch.
     */
    private GMRecyclerFragment reservingFragment;
    private GMRecyclerFragment acceptedFragment;
    private GMRecyclerFragment cancelledFragment;
    private GMRecyclerFragment expiredFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_list;
    }

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected ReserveStatusViewModel createViewModel() {
        return new ReserveStatusViewModel();
    }

    /**
     * The listeners are registered before selectedStatus is set to "1", so they are already
     * attached when that first value is set.
     */
    @Override
    public void initData() {
        ((ReserveStatusViewModel) viewModel).selectedStatus.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // Each status maps to one field: "1" to reservingFragment, "2" to
                // acceptedFragment, "3" to cancelledFragment and "4" to expiredFragment. Any other
                // value, including null, matches no branch and leaves the current fragment in
                // place, because the comparisons are written as literal.equals(status).
                String status = ((ReserveStatusViewModel) viewModel).selectedStatus.getValue();
                if ("1".equals(status)) {
                    if (reservingFragment == null) {
                        // The status string goes to the list view model, so each fragment's list
                        // is limited to the one status it was built for.
                        reservingFragment = new GMRecyclerFragment().setViewModel(new ReserveListViewModel(status));
                    }
                    // The tag passed here is distinct for each status, so the four fragments are
                    // told apart in the container.
                    replaceFragment(R.id.fragment_recycler, reservingFragment, "reserving_list");
                } else if ("2".equals(status)) {
                    if (acceptedFragment == null) {
                        acceptedFragment = new GMRecyclerFragment().setViewModel(new ReserveListViewModel(status));
                    }
                    replaceFragment(R.id.fragment_recycler, acceptedFragment, "reserve_accepted_list");
                } else if ("3".equals(status)) {
                    if (cancelledFragment == null) {
                        cancelledFragment = new GMRecyclerFragment().setViewModel(new ReserveListViewModel(status));
                    }
                    replaceFragment(R.id.fragment_recycler, cancelledFragment, "reserve_cancel_list");
                } else if ("4".equals(status)) {
                    if (expiredFragment == null) {
                        expiredFragment = new GMRecyclerFragment().setViewModel(new ReserveListViewModel(status));
                    }
                    replaceFragment(R.id.fragment_recycler, expiredFragment, "reserve_expried_list");
                }
            }
        });
        ((ReserveStatusViewModel) viewModel).pendingTitle.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // A title change can arrive before this tab has ever been opened. In that case the
                // fragment is null and there is nothing to refresh.
                if (reservingFragment != null) {
                    ((ListDataSource) (reservingFragment.viewModel)).refresh();
                }
            }
        });
        ((ReserveStatusViewModel) viewModel).confirmTitle.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // Same pattern as above: a confirmTitle change refreshes the status "2" list only
                // if it has been created.
                if (acceptedFragment != null) {
                    ((ListDataSource) acceptedFragment.viewModel).refresh();
                }
            }
        });
        ((ReserveStatusViewModel) viewModel).canceledTitle.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // A canceledTitle change refreshes the status "3" list, and is skipped while that
                // fragment is still null.
                if (cancelledFragment != null) {
                    ((ListDataSource) cancelledFragment.viewModel).refresh();
                }
            }
        });
        ((ReserveStatusViewModel) viewModel).doneTitle.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                // A doneTitle change refreshes the status "4" list held in expiredFragment, if it
                // exists.
                if (expiredFragment != null) {
                    ((ListDataSource) expiredFragment.viewModel).refresh();
                }
            }
        });
        ((ReserveStatusViewModel) viewModel).selectedStatus.setValue("1");
    }

    @Override
    public void onStart() {
        // The base onStart runs first, then loadData. Coming back from another screen therefore
        // reloads the status data each time.
        super.onStart();
        ((ReserveStatusViewModel) viewModel).loadData();
    }
}
