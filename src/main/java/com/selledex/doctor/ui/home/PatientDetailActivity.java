/*
 * Shows a patient's details with a switchable list of actions below them. The showMore flag of
 * PatientDetailViewModel picks what fills the content container: true shows the order actions,
 * false shows the diary actions. Each list comes from a PatientActionListViewModel that is created
 * on first use and kept afterwards. initData attaches the callback, refreshes the detail and then
 * sets showMore to true, so the order list appears first. patientId comes from the patient_id
 * extra and feeds both the detail view model and the list view models.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.PatientActionListViewModel;
import unnamed.PatientDetailViewModel;
import unnamed.PropertyObservable;

public class PatientDetailActivity extends BaseActivity {

    private String patientId;
    /**
     * Each fragment is created together with its provider on first use and reused on later
     * switches.
     */
    private GMRecyclerFragment orderListFragment;
    private GMRecyclerFragment diaryListFragment;
    private PatientActionListViewModel orderListProvider;
    private PatientActionListViewModel diaryListProvider;

    @Override
    public void initData() {
        ((PatientDetailViewModel) viewModel).showMore.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int fieldId) {
                // For example, toggling true, then false, then true shows orders, then diaries,
                // then the same order fragment as at first.
                if (((PatientDetailViewModel) viewModel).showMore.get()) {
                    if (orderListFragment == null) {
                        orderListProvider = new PatientActionListViewModel(patientId, "order");
                        orderListFragment = new GMRecyclerFragment().setViewModel(orderListProvider);
                    }
                    replaceFragment(R.id.patient_detail_ll_content, orderListFragment, "patient_order_action");
                } else {
                    if (diaryListFragment == null) {
                        diaryListProvider = new PatientActionListViewModel(patientId, "diary");
                        diaryListFragment = new GMRecyclerFragment().setViewModel(diaryListProvider);
                    }
                    // This uses the same tag as the order list, so the tag alone does not tell
                    // which list is showing.
                    replaceFragment(R.id.patient_detail_ll_content, diaryListFragment, "patient_order_action");
                }
            }
        });
        ((PatientDetailViewModel) viewModel).refresh();
        ((PatientDetailViewModel) viewModel).showMore.set(true);
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // No view URI handler is defined here, so the id comes only from this extra.
        patientId = intent.getStringExtra("patient_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_detail;
    }


    @Override
    public BaseViewModel createViewModel() {
        return createPatientDetailViewModel();
    }

    protected PatientDetailViewModel createPatientDetailViewModel() {
        return new PatientDetailViewModel(patientId);
    }
}
