/*
 * Shows one topic by building a relative hybrid path from its topic id and handing it to
 * CommonWebViewActivity as url. Both intent hooks call the parent first and then record topic_id,
 * and initData turns that id into the path.
 */
package com.selledex.doctor.ui.topic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.webview.CommonWebViewActivity;

import unnamed.StringUtils;

/**
 * 话题详情页面: the topic's hybrid page in the shared web view. The id comes from either a view URI
 * or the intent extras, both under "topic_id".
 */
public class TopicDetailActivity extends CommonWebViewActivity {

    private String topicId;

    /**
     * url must be set before the parent initData reads it; an empty topic id leaves it null and
     * the screen closes.
     */
    @Override
    public void initData() {
        // Example: topic id "42" gives "api/client/hybrid/topic/42".
        url = TextUtils.isEmpty(topicId) ? null : StringUtils.format("api/client/hybrid/topic/%1$s", topicId);
        super.initData();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        // A URI without the parameter yields null, which initData treats as empty.
        topicId = uri.getQueryParameter("topic_id");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A bundle without the key sets topicId to null; a null bundle leaves any earlier id
            // in place.
            topicId = bundle.getString("topic_id");
        }
    }
}
