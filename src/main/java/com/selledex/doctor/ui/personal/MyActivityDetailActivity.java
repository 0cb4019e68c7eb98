/*
 * Shows one activity's detail page inside the shared web-view screen. The id comes from an
 * "activity_id" query parameter on a view URI or an "activity_id" extra. initData turns that id
 * into a relative path before the parent loads it.
 */
package com.selledex.doctor.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.webview.CommonWebViewActivity;

import unnamed.StringUtils;

public class MyActivityDetailActivity extends CommonWebViewActivity {

    private String activityId;

    @Override
    public void initData() {
        if (TextUtils.isEmpty(activityId)) {
            finish();
        }
        // For id "42" the url becomes "api/client/hybrid/activity/42"; with no id it is null and
        // finish has already been requested.
        url = TextUtils.isEmpty(activityId) ? null : StringUtils.format("api/client/hybrid/activity/%1$s", activityId);
        super.initData();
    }

    @Override
    public void handleViewUri(Uri data) {
        super.handleViewUri(data);
        activityId = data.getQueryParameter("activity_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityId = bundle.getString("activity_id");
        }
    }
}
