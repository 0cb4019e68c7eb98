/*
 * Shows one refund's details from RefundDetailViewModel. The refund id comes from a view URI's
 * "refund_id" query parameter or from a "refund_id" extra. initData starts loading, and whenever
 * refundDetail changes with is_doctor_see set, linkText is underlined. Any RESULT_OK from a
 * launched activity reloads the details, whatever its request code.
 */
package com.selledex.doctor.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.ActivityRefundDetailBinding;
import unnamed.PropertyObservable;
import unnamed.RefundDetailViewModel;
import unnamed.BaseViewModel;

public class RefundDetailActivity extends BaseActivity {

    /**
     * Null if neither the URI parameter nor the extra supplies it; if both handlers run, the later
     * one wins.
     */
    private String refundId;

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected RefundDetailViewModel newViewModel() {
        return new RefundDetailViewModel(refundId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void handleViewUri(Uri data) {
        super.handleViewUri(data);
        refundId = data.getQueryParameter("refund_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        refundId = intent.getStringExtra("refund_id");
    }

    @Override
    public void initData() {
        ((RefundDetailViewModel) viewModel).loadData();
        ((RefundDetailViewModel) viewModel).refundDetail.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propId) {
                // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, which drops
                // antialiasing, so the next line turns it back on; once applied, the underline
                // stays even if a later detail has is_doctor_see false.
                if (((RefundDetailViewModel) viewModel).refundDetail.getValue().is_doctor_see) {
                    ((ActivityRefundDetailBinding) binding).linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    ((ActivityRefundDetailBinding) binding).linkText.getPaint().setAntiAlias(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result triggers a reload.
        if (Activity.RESULT_OK == resultCode) {
            ((RefundDetailViewModel) viewModel).loadData();
        }
    }
}
