/*
 * Shows the user's addresses in a GMRecyclerFragment. The list's data source is this activity's
 * AddressListViewModel. That view model is built with an AddressBean parsed from the "address"
 * extra. It reloads its data on every onStart, so coming back from another screen refreshes the
 * list.
 */
package com.selledex.doctor.ui.personal;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.AddressListViewModel;
import unnamed.JsonUtils;
import unnamed.ListDataSource;
import unnamed.BaseViewModel;

public class AddressListActivity extends BaseActivity {

    private AddressBean address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_listview;
    }

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    /**
     * The view model receives address as it stands when this runs, so the extra must already be
     * parsed for the view model to see it.
     */
    protected AddressListViewModel newViewModel() {
        return new AddressListViewModel(address);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AddressListViewModel) viewModel).loadData();
    }

    @Override
    public void initData() {
        // The cast requires AddressListViewModel to also be a ListDataSource, since the fragment
        // draws its rows from it.
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment()
                .setViewModel((ListDataSource) viewModel), "address_list");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // Any extras at all lead to parsing, even when "address" itself is absent, in which case
        // fromJson receives null.
        if (intent.getExtras() != null) {
            String addressJson = getIntent().getStringExtra("address");
            address = JsonUtils.fromJson(addressJson, AddressBean.class);
        }

    }
}
