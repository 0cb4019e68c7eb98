/*
 * Screen for writing a comment on a topic or diary, or a reply to an existing comment. It gathers
 * the topic, diary, reply and source ("from") values from a view URI or intent extras and passes
 * them to CommentReplyViewModel. It closes at once when it has no extras, or when both topic and
 * diary ids are empty.
 */
package com.selledex.doctor.ui.topic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;

import unnamed.BaseViewModel;
import unnamed.CommentReplyViewModel;

/**
 * 评论
 */
public class CommentActivity extends BaseActivity {

    private String topicId;
    private String replyId;
    private String replyName;
    private String replyParentId;
    private String diaryId;
    private String source;

    @Override
    public BaseViewModel createViewModel() {
        return createCommentViewModel();
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        topicId = uri.getQueryParameter("topic_id");
        replyId = uri.getQueryParameter("reply_id");
        replyName = uri.getQueryParameter("reply_name");
        replyParentId = uri.getQueryParameter("reply_parent_id");
        diaryId = uri.getQueryParameter("diary_id");
        // The URI query key "from" is stored as source.
        source = uri.getQueryParameter("from");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        // When started without extras, the activity finishes immediately and every field stays
        // null.
        if (bundle == null) {
            finish();
            return;
        }

        // Each field is replaced by its extra, so a key that is absent sets the field to null.
        replyName = bundle.getString("reply_name");
        topicId = bundle.getString("topic_id");
        replyId = bundle.getString("reply_id");
        replyParentId = bundle.getString("reply_parent_id");
        diaryId = bundle.getString("diary_id");
        source = bundle.getString("from");
    }

    @Override
    public void animateExit() {
        // Uses the slide-to-bottom exit animation instead of the default one.
        overrideExitBottomAnimation();
    }

    protected CommentReplyViewModel createCommentViewModel() {
        // The argument order is source, topic, diary, reply id, reply name, reply parent id; reply
        // values are null for a plain comment.
        return new CommentReplyViewModel(source, topicId, diaryId, replyId, replyName, replyParentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
        // At least one of topicId and diaryId is required; unlike AllCommentActivity, both may be
        // set.
        if (TextUtils.isEmpty(topicId) && TextUtils.isEmpty(diaryId)) {
            finish();
            return;
        }
    }

}
