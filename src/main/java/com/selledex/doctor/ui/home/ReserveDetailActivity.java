/*
 * Shows one reservation's details. reserve_id comes from a view URI query parameter or from an
 * intent extra and is passed to ReserveDetailViewModel at construction. initData does nothing;
 * onResume refreshes the view model each time the screen comes to the foreground.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;
import android.net.Uri;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.ReserveDetailViewModel;

public class ReserveDetailActivity extends BaseActivity {

    private String reserveId;

    @Override
    public void initData() {

    }

    @Override
    public BaseViewModel createViewModel() {
        return createReserveDetailViewModel();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        reserveId = uri.getQueryParameter("reserve_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // A missing extra sets reserveId to null, replacing any earlier value.
        reserveId = intent.getStringExtra("reserve_id");
    }

    protected ReserveDetailViewModel createReserveDetailViewModel() {
        return new ReserveDetailViewModel(reserveId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ReserveDetailViewModel) viewModel).refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_detail;
    }
}
