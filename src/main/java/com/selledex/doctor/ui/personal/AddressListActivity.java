package com.selledex.doctor.ui.personal;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.AddressListViewModel;
import unnamed.JsonUtils;
import unnamed.ListDataSource;
import unnamed.RequestViewModel;

/**
 * Lists addresses and reloads them each time the screen becomes visible.
 */
public class AddressListActivity extends BaseActivity {

    private AddressBean address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_listview;
    }

    @Override
    public RequestViewModel createViewModel() {
        return newViewModel();
    }

    protected AddressListViewModel newViewModel() {
        return new AddressListViewModel(address);
    }

    @Override
    public void onStart() {
        // Runs on every return to this screen, so edits made elsewhere show up.
        super.onStart();
        ((AddressListViewModel) viewModel).loadData(false);
    }

    @Override
    public void initViews() {
        showFragment(R.id.fragment_recycler, new GMRecyclerFragment()
                .setViewModel((ListDataSource) viewModel), "address_list");
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Reads from getIntent() rather than the intent argument. newViewModel sees the parsed
        // address only if this has already run.
        if (intent.getExtras() != null) {
            String addressJson = getIntent().getStringExtra("address");
            address = JsonUtils.fromJson(addressJson, AddressBean.class);
        }

    }
}
