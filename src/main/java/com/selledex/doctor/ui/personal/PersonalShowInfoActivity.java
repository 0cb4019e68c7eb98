/*
 * Shows a doctor's introduction text. handleOtherIntent reads the "introduction" extra, and
 * initData writes it into DoctorIntroViewModel.introText. With no extras or no such key, introText
 * is set to null.
 */
package com.selledex.doctor.ui.personal;

import android.content.Intent;
import android.os.Bundle;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.DoctorIntroViewModel;
import unnamed.BaseViewModel;

public class PersonalShowInfoActivity extends BaseActivity {

    private String introduction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_show_info;
    }
    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected DoctorIntroViewModel newViewModel() {
        return new DoctorIntroViewModel();
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            introduction = bundle.getString("introduction");
        }
    }

    @Override
    public void initData() {
        ((DoctorIntroViewModel) viewModel).introText.setValue(introduction);
    }
}
