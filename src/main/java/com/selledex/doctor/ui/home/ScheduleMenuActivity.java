/*
 * Screen for the activity_schedule_menu layout backed by a ScheduleMenuViewModel. It adds no setup
 * of its own in initData.
 */
package com.selledex.doctor.ui.home;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.ScheduleMenuViewModel;

public class ScheduleMenuActivity extends BaseActivity {

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected ScheduleMenuViewModel createViewModel() {
        return new ScheduleMenuViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_menu;
    }

    @Override
    public void initData() {

    }
}
