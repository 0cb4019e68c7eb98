/*
 * Shows the patient list. PatientListViewModel is the screen's view model and also, cast to
 * ListDataSource, the data source of a recycler fragment placed in the fragment_recycler
 * container.
 */
package com.selledex.doctor.ui.home;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.ListDataSource;
import unnamed.PatientListViewModel;

public class PatientListActivity extends BaseActivity {


    @Override
    public BaseViewModel createViewModel() {
        return createPatientListViewModel();
    }

    protected PatientListViewModel createPatientListViewModel() {
        return new PatientListViewModel();
    }

    @Override
    public void initData() {
        // Each initData call creates a new fragment.
        replaceFragment(R.id.fragment_recycler, new GMRecyclerFragment().setViewModel((ListDataSource) viewModel), "patient_list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_simple;
    }
}
