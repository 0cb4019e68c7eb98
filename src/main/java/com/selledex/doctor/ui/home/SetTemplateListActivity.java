/*
 * Lists schedule templates through a ScheduleTemplateViewModel whose loadData runs in initData.
 * When a result for request code 101 comes back with RESULT_OK, the "template" extra is parsed
 * from JSON into a ScheduleListBean. That bean is passed to replaceItem, so the edited template
 * takes the place of the listed one.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.bean.ScheduleListBean;

import unnamed.JsonUtils;
import unnamed.BaseViewModel;
import unnamed.ScheduleTemplateViewModel;

public class SetTemplateListActivity extends BaseActivity {

    @Override
    public BaseViewModel provideViewModel() {
        return createViewModel();
    }

    protected ScheduleTemplateViewModel createViewModel() {
        return new ScheduleTemplateViewModel();
    }

    @Override
    public void initData() {
        ((ScheduleTemplateViewModel) viewModel).loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, and any request code other than 101, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // Assumes the returned intent carries extras with a "template" string holding
                    // ScheduleListBean JSON.
                    Bundle bundle = data.getExtras();
                    ((ScheduleTemplateViewModel) viewModel).replaceItem(JsonUtils.fromJson(bundle.getString("template"), ScheduleListBean.class));
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_templatelist;
    }
}
