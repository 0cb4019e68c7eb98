/*
 * Service content screen. It reads service_id from the intent extras and gives it to a
 * ServiceInfoViewModel. initData refreshes that model and then shows it through a
 * GMRecyclerFragment, with the model acting as the list data source.
 */
package com.selledex.doctor.ui.order;

import android.content.Intent;
import android.os.Bundle;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.ListDataSource;
import unnamed.ServiceInfoViewModel;

/**
 * 服务内容界面
 */

public class ServiceInfoActivity extends BaseActivity {

    /**
     * Null if the intent had no extras or no service_id, and it is passed on to the model without
     * a check.
     */
    private String serviceId;

    @Override
    public BaseViewModel createViewModel() {
        return createServiceInfoModel();
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            serviceId = bundle.getString("service_id");
        }
    }

    protected ServiceInfoViewModel createServiceInfoModel() {
        return new ServiceInfoViewModel(serviceId);
    }

    @Override
    public void initData() {
        ((ServiceInfoViewModel)viewModel).refresh();

        // The model is refreshed first and then attached; the cast requires ServiceInfoViewModel
        // to implement ListDataSource.
        GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        this.replaceFragment(R.id.fragment_recycler, fragment, "service_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_info;
    }
}
