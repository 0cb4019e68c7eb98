package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.AddressSearchViewModel;
import unnamed.ListDataSource;
import unnamed.RequestViewModel;

/**
 * Address search. Its view model is also the list's data source.
 */
public class AddressSearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    public RequestViewModel createViewModel() {
        return newViewModel();
    }

    protected AddressSearchViewModel newViewModel() {
        return new AddressSearchViewModel();
    }

    @Override
    public void initViews() {
        // The cast needs AddressSearchViewModel to implement ListDataSource; otherwise it throws
        // ClassCastException.
        showFragment(R.id.fragment_recycler, new GMRecyclerFragment()
                .setViewModel((ListDataSource) viewModel), "address_search");
    }
}
