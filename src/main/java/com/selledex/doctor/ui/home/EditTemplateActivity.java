/*
 * Edits a schedule template that arrives as JSON in the template extra. handleOtherIntent parses
 * it into scheduleList and publishes it through the observable scheduleData. The edit view model
 * receives that observable at construction, together with the from extra. Address pickers return
 * with request codes 102 and 103, which set the am or pm address on scheduleList and push the
 * changed template back to the view model.
 */
package com.selledex.doctor.ui.home;

import android.content.Intent;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.bean.ScheduleListBean;

import unnamed.BaseViewModel;
import unnamed.JsonUtils;
import unnamed.ObservableValue;
import unnamed.ScheduleEditViewModel;

public class EditTemplateActivity extends BaseActivity {
    /**
     * It starts as an empty string but is replaced by the from extra, which may be null.
     */
    private String from = "";
    public ScheduleListBean scheduleList;
    /**
     * The same ObservableValue instance goes to the view model, so a value set here is seen there
     * whether it is set before or after construction.
     */
    private ObservableValue<ScheduleListBean> scheduleData = new ObservableValue<>();

    @Override
    public void initData() {

    }

    @Override
    public BaseViewModel createViewModel() {
        return createEditTemplateViewModel();
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        String template = getIntent().getStringExtra("template");
        from = getIntent().getStringExtra("from");
        // scheduleList is the object that onActivityResult later edits in place and sends back to
        // the view model.
        scheduleList = JsonUtils.fromJson(template, ScheduleListBean.class);
        scheduleData.setValue(scheduleList);
    }


    protected ScheduleEditViewModel createEditTemplateViewModel() {
        return new ScheduleEditViewModel(from, scheduleData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data return early, before any extras are read.
        if (resultCode != RESULT_OK || data == null)
            return;
        AddressBean address;
        switch (requestCode) {
            case 102:
                // For example, request 102 with address id 5 and description X sets am.address_id
                // to 5 and am.address_desc to X, then passes the whole template to updateSchedule
                // and calls refreshItems.
                address = JsonUtils.fromJson(data.getExtras().getString("address"), AddressBean.class);
                scheduleList.am.address_id = address.id;
                scheduleList.am.address_desc = address.desc;
                ((ScheduleEditViewModel) viewModel).updateSchedule(scheduleList);
                ((ScheduleEditViewModel) viewModel).refreshItems();
                break;
            case 103:
                address = JsonUtils.fromJson(data.getExtras().getString("address"), AddressBean.class);
                // This works the same way as 102 but fills the pm part of the template.
                scheduleList.pm.address_id = address.id;
                scheduleList.pm.address_desc = address.desc;
                ((ScheduleEditViewModel) viewModel).updateSchedule(scheduleList);
                ((ScheduleEditViewModel) viewModel).refreshItems();
                break;
            // Any other request code changes nothing.
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_template;
    }

}
