/*
 * Shows a content page in the shared web view. A content id is taken from either the content_id
 * query of a view URI or the content_id extra of an intent, built into a relative API path, and
 * handed to the parent class to load.
 */
package com.selledex.doctor.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.webview.CommonWebViewActivity;

import unnamed.StringUtils;

public class ContentActivity extends CommonWebViewActivity {

    private String contentId;

    @Override
    public void initData() {
        if (TextUtils.isEmpty(contentId)) {
            finish();
        }
        // The id fills the %1$s slot, so content id 42 gives api/client/hybrid/content/42; url is
        // assigned before super.initData() is called so the parent sees the built path.
        this.url = StringUtils.format("api/client/hybrid/content/%1$s", contentId);
        super.initData();
    }

    @Override
    public void handleViewUri(Uri appData) {
        super.handleViewUri(appData);
        contentId = appData.getQueryParameter("content_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            contentId = bundle.getString("content_id");
        }
    }
}
