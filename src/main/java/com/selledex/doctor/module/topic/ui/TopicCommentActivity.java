/*
 * Lets the user write a comment on a topic, or a reply to an earlier reply, and posts it through
 * TopicApi. Topic and reply ids come either from URI query parameters or from intent extras. Only
 * the URI supplies reply_name, which becomes the input hint.
 */
package com.selledex.doctor.module.topic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.loopj.android.http.RequestParams;

import unnamed.ReplySubmitHandler;
import unnamed.ShareDialog;
import unnamed.TopicApi;
import unnamed.ToastUtils;

/**
 * 直接写评论的页面
 */
public class TopicCommentActivity extends GMActivity
        implements View.OnClickListener {
    private String topicId;
    private String replyId;
    private String replyName;
    private String replyParentId;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment);
        initViews();
    }

    @Override
    protected void handleUri(Uri uri) {
        super.handleUri(uri);
        // getQueryParameter gives null for any parameter that is absent, so missing values stay
        // empty.
        topicId = uri.getQueryParameter("topic_id");
        replyId = uri.getQueryParameter("reply_id");
        replyName = uri.getQueryParameter("reply_name");
        replyParentId = uri.getQueryParameter("reply_parent_id");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // An intent without extras closes the page. Otherwise three ids are read from the extras,
        // and replyName is left untouched.
        if (extras == null) {
            closePage();
        } else {
            topicId = extras.getString("topic_id");
            replyId = extras.getString("reply_id");
            replyParentId = extras.getString("reply_parent_id");
        }
    }

    private void initViews() {
        // An empty topic id closes the page, but the views below are still set up.
        if (TextUtils.isEmpty(topicId)) {
            closePage();
        }
        contentEdit = (EditText) findViewById(R.id.topic_comment_edit);
        // With a reply name, the hint is topic_reply_hint filled with that name; otherwise the
        // default comment hint is shown.
        if (!TextUtils.isEmpty(replyName)) {
            contentEdit.setHint(getString(R.string.topic_reply_hint, replyName));
        } else {
            contentEdit.setHint(R.string.comment_default);
        }

        findViewById(R.id.topic_comment_bar_left_area).setOnClickListener(this);
        findViewById(R.id.topic_comment_bar).setOnClickListener(this);
        findViewById(R.id.topic_comment_gallery).setOnClickListener(this);
        findViewById(R.id.topic_comment_send).setOnClickListener(this);
        findViewById(R.id.topic_comment_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // The left area and the gallery both close the page. The bar has a listener too, but
            // it falls to default and does nothing.
            case R.id.topic_comment_bar_left_area:
            case R.id.topic_comment_gallery:
                closePage();
                break;
            case R.id.topic_comment_send:
                trackEvent("Reply_PostPage"); // 统计
                submitReply(contentEdit.getText().toString());
                break;
            case R.id.topic_comment_share:
                new ShareDialog(this).setTopicId(topicId).open();
                break;
            default:
                break;
        }
    }

    /**
     * 提交留言
     *
     * @param text 内容
     */
    private void submitReply(String text) {
        // Null, empty and whitespace-only text are rejected; for example "   " trims to length 0
        // and shows the toast.
        if (TextUtils.isEmpty(text) || text.trim().length() == 0) {
            ToastUtils.show(context, R.string.empty_comment_hint);
            return;
        }

        // Loading is shown before the request is built, and ReplySubmitHandler receives the
        // response.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("content", text.trim());
        // replied_id is sent only when a reply id is present.
        if (!TextUtils.isEmpty(replyId)) {
            params.put("replied_id", replyId);
        }

        TopicApi.postReply(this, topicId, params, new ReplySubmitHandler(this, context));
    }
}
