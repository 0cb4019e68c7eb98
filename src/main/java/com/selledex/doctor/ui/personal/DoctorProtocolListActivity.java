/*
 * Lists doctor protocols in one GMRecyclerFragment placed in the fragment_recycler container. Its
 * rows come from this activity's DoctorProtocolListViewModel, used as its ListDataSource.
 */
package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.DoctorProtocolListViewModel;
import unnamed.ListDataSource;
import unnamed.BaseViewModel;

public class DoctorProtocolListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_protocol;
    }

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected DoctorProtocolListViewModel newViewModel() {
        return new DoctorProtocolListViewModel();
    }

    @Override
    public void initData() {
        GMRecyclerFragment fragment = new GMRecyclerFragment();
        // The data source is set before replaceFragment so the fragment already has it when
        // attached.
        fragment.setViewModel((ListDataSource) viewModel);
        replaceFragment(R.id.fragment_recycler, fragment, "doctorProtocolListFragment");
    }
}
