/*
 * Lists a doctor's topics in a recycler fragment backed by a DoctorTopicListViewModel built from
 * doctorId, doctorName and from. The ids come from a view URI or from intent extras, and from is
 * read only on the intent path. When a started activity returns RESULT_OK, the list is reloaded.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;
import android.net.Uri;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.DoctorTopicListViewModel;
import unnamed.ListDataSource;

public class DoctorTopicActivity extends BaseActivity {

    private String doctorId;
    private String doctorName;
    private String from;

    @Override
    public BaseViewModel createViewModel() {
        return createDoctorTopicViewModel();
    }

    protected DoctorTopicListViewModel createDoctorTopicViewModel() {
        return new DoctorTopicListViewModel(doctorId, doctorName, from);
    }

    @Override
    public void initData() {
        // No lifecycle listener is set here, so the recycler view keeps its layout's own padding.
        final GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        replaceFragment(R.id.fragment_recycler, fragment, "topic_list");
    }

    @Override
    public void handleViewUri(Uri uri) {
        doctorId = uri.getQueryParameter("doctor_id");
        doctorName = uri.getQueryParameter("doctor_name");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        doctorId = intent.getStringExtra("doctor_id");
        doctorName = intent.getStringExtra("doctor_name");
        // from comes from getIntent() rather than the intent parameter, and a view URI never sets
        // it.
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked: every RESULT_OK result calls load(false) on the view
        // model, and any other result leaves the list as it is.
        if (resultCode == RESULT_OK) {
            ((DoctorTopicListViewModel) viewModel).load(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_normal;
    }
}
