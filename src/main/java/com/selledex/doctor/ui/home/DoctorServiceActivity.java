/*
 * Lists a doctor's service items in a recycler fragment whose data source is a
 * DoctorServiceListViewModel built from doctorId, doctorName and from. A view URI supplies only
 * doctor_id and doctor_name, so from stays null on that path; a plain intent also supplies the
 * from extra. The recycler view gets top padding with clipping turned off once the fragment view
 * is ready.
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
import unnamed.DoctorServiceListViewModel;
import unnamed.FragmentRecyclerBinding3;
import unnamed.ListDataSource;

/**
 * 医生服务项目列表页
 */

public class DoctorServiceActivity extends BaseActivity {

    private String doctorId;
    private String doctorName;
    /**
     * This origin tag is passed to the view model and is set only from an intent extra.
     */
    private String from;

    @Override
    public BaseViewModel createViewModel() {
        return createDoctorServiceViewModel();
    }

    protected DoctorServiceListViewModel createDoctorServiceViewModel() {
        return new DoctorServiceListViewModel(doctorId, doctorName, from);
    }

    @Override
    public void initData() {
        final GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        fragment.setListener(new BaseFragment.LifecycleListener() {
            @Override
            public void onViewPreparing() {
            }

            @Override
            public void onViewPrepared() {
                // The top padding comes from DensityUtil.dp2px(10f). With clipToPadding and
                // clipChildren off, rows scroll through the padding and may draw past their
                // bounds.
                int padding = DensityUtil.dp2px(10f);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setPadding(0, padding, 0, 0);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setClipToPadding(false);
                ((FragmentRecyclerBinding3) fragment.binding).recyclerView.setClipChildren(false);
            }
        });
        replaceFragment(R.id.fragment_recycler, fragment, "service_list");
    }

    @Override
    public void handleViewUri(Uri uri) {
        doctorId = uri.getQueryParameter("doctor_id");
        doctorName = uri.getQueryParameter("doctor_name");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        // from is read from getIntent(), while the ids come from the intent parameter; the two
        // sources differ only if a different intent is passed in.
        from = getIntent().getStringExtra("from");
        doctorId = intent.getStringExtra("doctor_id");
        doctorName = intent.getStringExtra("doctor_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_right_text;
    }

}
