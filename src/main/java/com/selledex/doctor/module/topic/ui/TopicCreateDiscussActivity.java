/*
 * Adds discussion tags to the shared topic-creation screen and posts the finished topic as a
 * discussion. Selected tags arrive as a JSON list under "selected_tags", either from the starting
 * intent or from the tag selection screen (request code 301). They are shown as names joined by
 * "+". A click on the tag area, routed through onClick, sends the current tags to that selection
 * screen.
 */
package com.selledex.doctor.module.topic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.module.topic.bean.CommonTag;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.DiscussPostHandler;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.TopicApi;

public class TopicCreateDiscussActivity extends BaseTopicCreateActivity {
    private List<CommonTag> tags;// 标签
    private TextView tagsTextView;// 显示标签的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has set the layout, so the tag views can be found. This
        // computeImageSize is a separate private method from the base class's own, which the base
        // calls itself.
        computeImageSize();
    }

    @Override
    protected void handleUri(Uri uri) {
        super.handleUri(uri);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // A missing or empty selected_tags leaves tags null, and tagsToText shows null as an empty
        // string.
        if (bundle != null) {
            String tagsJson = bundle.getString("selected_tags");
            tags = TextUtils.isEmpty(tagsJson) ?
                    null : JsonUtils.parseList(tagsJson, CommonTag.class);
        }
    }

    /**
     * 初始化标签视图
     */
    private void computeImageSize() {
        // The tag area is shown, and its text is filled from the current tags.
        findViewById(R.id.discuss_tag_area).setVisibility(View.VISIBLE);
        tagsTextView = (TextView) findViewById(R.id.discuss_tag_text);
        tagsTextView.setText(tagsToText(tags));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_topic_create_discuss);
    }

    @Override
    protected void postTopic(RequestParams params) {
        postDiscuss(params);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for back, send and the add button; only the tag area is
        // handled here.
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.discuss_tag_area:
                LogUtils.debug(tag, "mTags = " + JsonUtils.toJson(tags));
                Intent intent = new Intent(this, TopicCreateSelectTagsActivity.class);
                intent.putExtra("selected_tags", JsonUtils.toJson(tags));
                startActivityForResult(intent, 301);
                break;
            default:
                break;
        }
    }

    /**
     * 提交话题
     *
     * @param params 参数
     */
    private void postDiscuss(RequestParams params) {
        // Shows loading and records the Post_Tab event, then DiscussPostHandler receives the
        // server response.
        showLoading();
        trackEvent("Post_Tab");// 统计
        TopicApi.createDiscuss(context, params, new DiscussPostHandler(this, context));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 301: {
                    String tagsJson = data.getStringExtra("selected_tags");
                    LogUtils.debug(tag, "tags = " + tagsJson);
                    // The returned list fully replaces the current tags and the label is
                    // refreshed; an empty result clears both.
                    tags = TextUtils.isEmpty(tagsJson) ?
                            null : JsonUtils.parseList(tagsJson, CommonTag.class);
                    tagsTextView.setText(tagsToText(tags));
                }
                break;
                default:
                    break;
            }
            // The base handling still runs, so image request codes reach BaseTopicCreateActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 返回显示标签内容
     *
     * @param tags 标签
     * @return 显示标签
     */
    private String tagsToText(List<CommonTag> tags) {
        // A separator follows every name except the last. For example, tags A, B and C give
        // "A+B+C", one tag gives just its name, and null or an empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (tags != null) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                sb.append(tags.get(i).name);
                if (i != (size - 1)) {
                    sb.append("+");
                }
            }
        }
        return sb.toString();
    }
}
