/*
 * Shows a settings screen with one hospital-agent toggle. The starting state is read from the
 * "allow_hospital_agent" boolean extra, false if absent, and passed to PersonManageViewModel. The
 * same state sets the toggle, and each later change calls loadData on the view model.
 */
package com.selledex.doctor.ui.personal;

import android.content.Intent;
import android.widget.CompoundButton;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.PersonManageViewModel;
import unnamed.BaseViewModel;
import unnamed.ToggleBindingBase;

public class PersonManageActivity extends BaseActivity {


    /**
     * Filled by handleOtherIntent; newViewModel and initData both read it, so it must be set
     * before either runs to take effect.
     */
    private boolean allowHospitalAgent;

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected PersonManageViewModel newViewModel() {
        return new PersonManageViewModel(allowHospitalAgent);
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        allowHospitalAgent = getIntent().getBooleanExtra("allow_hospital_agent", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_manage;
    }

    /**
     * The toggle is set before its listener is attached, so this initial setChecked does not call
     * loadData; only later changes do.
     */
    @Override
    public void initData() {
        ((ToggleBindingBase) binding).toggle.setChecked(allowHospitalAgent);
        ((ToggleBindingBase) binding).toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((PersonManageViewModel) viewModel).loadData();
            }
        });
    }
}
