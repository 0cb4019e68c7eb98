/*
 * Runs a refund-verification screen. handleOtherIntent reads the "order_id" and "refund_id" string
 * extras, and newViewModel passes both to RefundVerifyViewModel. initData adds nothing.
 */
package com.selledex.doctor.ui.personal;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.RefundVerifyViewModel;
import unnamed.BaseViewModel;

public class RefundVerifyActivity extends BaseActivity {

    private String orderId;
    private String refundId;

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected RefundVerifyViewModel newViewModel() {
        return new RefundVerifyViewModel(orderId, refundId);
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // Either id is null when its extra is absent, and that null is what the view model
        // receives.
        orderId = getIntent().getStringExtra("order_id");
        refundId = getIntent().getStringExtra("refund_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_verify;
    }

    @Override
    public void initData() {
    }
}
