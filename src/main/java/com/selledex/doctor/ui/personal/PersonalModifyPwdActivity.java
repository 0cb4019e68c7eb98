package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.ModifyPasswordViewModel;
import unnamed.RequestViewModel;

/**
 * Password change screen; all input and logic live in ModifyPasswordViewModel.
 */
public class PersonalModifyPwdActivity extends BaseActivity {
    @Override
    public RequestViewModel createViewModel() {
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
    public void initViews() {

    }

    @Override
    public void onDestroy() {
        // Stops the view model's timer when the screen is destroyed.
        super.onDestroy();
        ((ModifyPasswordViewModel) viewModel).cancelTimer();
    }
}
