/*
 * Personal centre screen that recomputes the cache size once during setup and reloads user info on
 * every resume, including each return from another screen.
 */
package com.selledex.doctor.ui.personal.fragment;

import android.databinding.ViewDataBinding;
import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseFragment;

import unnamed.PersonalCenterViewModel;

/**
 * 个人中心
 */
public class PersonalHomeFragment extends BaseFragment<PersonalCenterViewModel, ViewDataBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_home;
    }

    @Override
    protected PersonalCenterViewModel createViewModel() {
        return new PersonalCenterViewModel();
    }

    @Override
    public void initData() {
        viewModel.refreshCacheSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume so the base class has finished its resume work first.
        viewModel.loadUserInfo();
    }

}
