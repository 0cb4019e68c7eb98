/*
 * Runs a password-change screen whose logic lives in ModifyPasswordViewModel. initData adds
 * nothing, and onDestroy cancels the view model's timer so it stops when the screen is destroyed.
 */
package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.ModifyPasswordViewModel;
import unnamed.BaseViewModel;

public class PersonalModifyPwdActivity extends BaseActivity {
    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected ModifyPasswordViewModel newViewModel() {
        return new ModifyPasswordViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_modify_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ModifyPasswordViewModel) viewModel).cancelTimer();
    }
}
