/*
 * Runs an address search screen. An AddressSearchViewModel, cast to ListDataSource, drives a
 * GMRecyclerFragment. That fragment is placed in the fragment_recycler container under the tag
 * "address_search".
 */
package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.AddressSearchViewModel;
import unnamed.ListDataSource;
import unnamed.BaseViewModel;

public class AddressSearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected AddressSearchViewModel newViewModel() {
        return new AddressSearchViewModel();
    }

    @Override
    public void initData() {
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment()
                .setViewModel((ListDataSource) viewModel), "address_search");
    }
}
