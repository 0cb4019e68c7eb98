/*
 * Hosts a WorkReportViewModel as the data source of a GMRecyclerFragment in fragment_recycler,
 * tagged work_report_list. The view model and the fragment handle loading between them.
 */
package com.selledex.doctor.ui.home;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.ListDataSource;
import unnamed.BaseViewModel;
import unnamed.WorkReportViewModel;

public class WorkReportActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_report;
    }

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected WorkReportViewModel createViewModel() {
        return new WorkReportViewModel();
    }

    /**
     * The cast requires WorkReportViewModel to be a ListDataSource; otherwise it throws
     * ClassCastException when the fragment is built.
     */
    @Override
    public void initData() {
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment().setViewModel((ListDataSource) viewModel),
                "work_report_list");
    }
}
