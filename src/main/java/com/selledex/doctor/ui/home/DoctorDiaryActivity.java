/*
 * Lists a doctor's cases in a recycler fragment. doctor_id and doctor_name come from the query
 * parameters of a view URI or from intent extras. They are handed to the DoctorDiaryListViewModel
 * constructor, so they must already be set when createViewModel runs.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;
import android.net.Uri;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.DensityUtil;
import unnamed.DoctorDiaryListViewModel;
import unnamed.FragmentRecyclerBinding3;
import unnamed.ListDataSource;

/**
 * 医生案例列表页面
 */

public class DoctorDiaryActivity extends BaseActivity {

    private String doctorId;
    private String doctorName;

    @Override
    public BaseViewModel createViewModel() {
        return createDoctorDiaryViewModel();
    }

    protected DoctorDiaryListViewModel createDoctorDiaryViewModel() {
        // Missing values arrive as null and are passed to the constructor unchanged.
        return new DoctorDiaryListViewModel(doctorId, doctorName);
    }

    @Override
    public void initData() {
        // The view model is cast to ListDataSource, so it must implement that type to serve as the
        // list's data source.
        final GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        fragment.setListener(new BaseFragment.LifecycleListener() {
            @Override
            public void onViewPreparing() {
            }

            @Override
            public void onViewPrepared() {
                // This adds top padding from DensityUtil.dp2px(10f) once the fragment's binding
                // exists. Turning off clipToPadding and clipChildren lets items scroll through the
                // padded strip and draw past their bounds.
                int padding = DensityUtil.dp2px(10f);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setPadding(0, padding, 0, 0);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setClipToPadding(false);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setClipChildren(false);
            }
        });
        replaceFragment(R.id.fragment_recycler, fragment, "diary_list");
    }

    @Override
    public void handleViewUri(Uri uri) {
        // Both fields are overwritten, and each becomes null when its parameter is absent.
        doctorId = uri.getQueryParameter("doctor_id");
        doctorName = uri.getQueryParameter("doctor_name");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        doctorId = intent.getStringExtra("doctor_id");
        doctorName = intent.getStringExtra("doctor_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_normal;
    }
}
