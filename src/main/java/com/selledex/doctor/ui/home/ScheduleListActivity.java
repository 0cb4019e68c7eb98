/*
 * Hosts a ScheduleListViewModel as the data source of a GMRecyclerFragment in fragment_recycler.
 * loadData runs in every onStart, so the list is fetched again each time the screen returns to the
 * foreground. initData only places the fragment, and onActivityResult only passes the result to
 * the base class.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.BaseViewModel;
import unnamed.ScheduleListViewModel;

public class ScheduleListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_list;
    }

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    /**
     * A new view model is created each time the base class asks for one.
     */
    protected ScheduleListViewModel createViewModel() {
        return new ScheduleListViewModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ScheduleListViewModel) viewModel).loadData();
    }

    @Override
    public void initData() {
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment().setViewModel((ListDataSource) viewModel),
                "schedule_list");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
