/*
 * Old-order verification screen that only pairs the activity_order_verify_old layout with an
 * OrderVerifyOldViewModel; this class itself starts no loading.
 */
package com.selledex.doctor.ui.order;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.OrderVerifyOldViewModel;

/**
 * 旧订单核销界面
 */

public class OrderVerifyOldActivity extends BaseActivity {


    @Override
    public BaseViewModel createViewModel() {
        return createOrderVerifyModel();
    }

    protected OrderVerifyOldViewModel createOrderVerifyModel() {
        return new OrderVerifyOldViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_verify_old;
    }

    /**
     * Empty, so nothing is fetched or attached when data setup runs.
     */
    @Override
    public void initData() {
    }
}
