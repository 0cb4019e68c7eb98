/*
 * Screen for editing a remark. It reads a user key and a doctor user id from the launching
 * intent's extras and passes both to an EditRemarkViewModel. It then asks that model to refresh
 * when data setup runs, using the activity_edit_remark layout.
 */
package com.selledex.doctor.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.EditRemarkViewModel;

/**
 * 修改备注界面
 */

public class EditRemarkActivity extends BaseActivity {

    /**
     * Both ids are set only from the extras in handleOtherIntent, and they stay null when the
     * intent carries no bundle.
     */
    private String userKey;
    private String doctorUserId;

    @Override
    public BaseViewModel createViewModel() {
        return createRemarkModel();
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            userKey = bundle.getString("user_key");
            doctorUserId = bundle.getString("doctor_user_id");
        }
    }

    /**
     * Protected so a subclass can supply another model; the ids are passed as they stand at the
     * moment of the call.
     */
    protected EditRemarkViewModel createRemarkModel() {
        return new EditRemarkViewModel(userKey, doctorUserId);
    }

    @Override
    public void initData() {
        // Without a user key there is nothing to load, so the refresh is skipped and the screen
        // keeps its bare layout.
        if (TextUtils.isEmpty(userKey)) {
            return;
        }
        ((EditRemarkViewModel) viewModel).refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_remark;
    }


}
