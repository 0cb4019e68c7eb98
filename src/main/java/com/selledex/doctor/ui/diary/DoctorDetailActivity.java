/*
 * Shows a doctor's profile in the shared web view activity, taking doctor_id from a view URI query
 * parameter or from an intent extra.
 */
package com.selledex.doctor.ui.diary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.webview.CommonWebViewActivity;

import unnamed.StringUtils;

public class DoctorDetailActivity extends CommonWebViewActivity {

    /**
     * doctor_id
     */
    private String doctorId;

    @Override
    public void initData() {
        // 初始化url
        url = TextUtils.isEmpty(doctorId) ? null : StringUtils.format("api/client/hybrid/doctor/%1$s", doctorId);
        // This runs after url is assigned, so the inherited initData sees the doctor path; with an
        // empty id url is null, and id 7 gives api/client/hybrid/doctor/7.
        super.initData();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        doctorId = uri.getQueryParameter("doctor_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle !=null){
            doctorId = bundle.getString("doctor_id");
        }
    }
}
