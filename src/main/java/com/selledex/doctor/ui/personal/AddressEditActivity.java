/*
 * Opens an address editor. Its AddressEditViewModel is built around an AddressBean parsed from the
 * "address" JSON extra. The address is null when that extra is missing or empty.
 */
package com.selledex.doctor.ui.personal;

import android.content.Intent;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.bean.AddressBean;

import unnamed.AddressEditViewModel;
import unnamed.JsonUtils;
import unnamed.BaseViewModel;

public class AddressEditActivity extends BaseActivity {

    /**
     * Stays null unless handleOtherIntent finds a non-empty "address" extra; newViewModel passes
     * whatever it holds at the moment it runs.
     */
    private AddressBean address;

    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected AddressEditViewModel newViewModel() {
        return new AddressEditViewModel(address);
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        String addressString = intent.getStringExtra("address");
        if (!TextUtils.isEmpty(addressString)) {
            address = JsonUtils.fromJson(addressString, AddressBean.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initData() {

    }
}
