/*
 * Shows a list for one reservation, using the reserve_id and user_key extras from the launching
 * intent. createViewModel reads the fields that handleOtherIntent set, so the view model only
 * receives them if that hook runs first; otherwise both are null. initData then uses the same view
 * model as the list source of a GMRecyclerFragment.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.ReserveRejectReasonViewModel;
import unnamed.BaseViewModel;

public class ReserveRejectReasonActivity extends BaseActivity {

    private String reserveId;
    private String userKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_simple;
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        reserveId = intent.getStringExtra("reserve_id");
        userKey = intent.getStringExtra("user_key");
    }

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected ReserveRejectReasonViewModel createViewModel() {
        return new ReserveRejectReasonViewModel(reserveId, userKey);
    }

    @Override
    public void initData() {
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment().setViewModel((ListDataSource) viewModel),
                "reserve_reject_reason_list");
    }

}
