/*
 * Order detail screen for managing an order. The order id comes from the info extra or from the
 * order_id query of a view URI, and it is given to an OrderDetailViewModel. initData requests the
 * detail and then watches orderDetail. When a loaded detail has is_doctor_see set, the price text
 * is underlined.
 */
package com.selledex.doctor.ui.order;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.ManageOrderDetailBindingBase;
import unnamed.OrderDetailViewModel;
import unnamed.PropertyObservable;

/**
 * 管理订单详情界面
 */

public class ManageOrderDetailActivity extends BaseActivity {

    /**
     * Set only by handleOtherIntent or handleViewUri, and read once when the model is created.
     */
    private String orderId;

    @Override
    public BaseViewModel createViewModel() {
        return createOrderDetailModel();
    }

    protected OrderDetailViewModel createOrderDetailModel() {
        return new OrderDetailViewModel(orderId);
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle args = getIntent().getExtras();
        // Without extras there is no order to show, so the screen closes and stops reading the
        // intent.
        if (args == null) {
            finish();
            return;
        }
        String orderId = args.getString("info");
        // An empty or absent info value also closes the screen and leaves orderId unset.
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = orderId;
        } else {
            finish();
        }
    }

    @Override
    public void handleViewUri(Uri appData) {
        super.handleViewUri(appData);
        orderId = appData.getQueryParameter("order_id");
    }

    @Override
    public void initData() {
        ((OrderDetailViewModel) viewModel).refresh();
        ((OrderDetailViewModel) viewModel).orderDetail.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int i) {
                // Runs on each change of orderDetail; it only adds the underline, so a later
                // detail with is_doctor_see false does not remove it. setFlags replaces every
                // paint flag with UNDERLINE_TEXT_FLAG, which is why anti-aliasing is switched back
                // on right after.
                if (((OrderDetailViewModel) viewModel).orderDetail.getValue().is_doctor_see) {
                    ((ManageOrderDetailBindingBase) binding).priceView.getPaint().setFlags(
                            Paint.UNDERLINE_TEXT_FLAG);
                    ((ManageOrderDetailBindingBase) binding).priceView.getPaint().setAntiAlias(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_order_detail;
    }
}
