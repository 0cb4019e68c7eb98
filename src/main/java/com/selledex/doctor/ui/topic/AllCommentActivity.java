/*
 * Shows every comment of either a topic or a diary inside a hybrid web fragment, and lets the user
 * reply to or report a comment. The ids come from the view URI or from intent extras, and initData
 * then builds the matching reply_list URL and attaches the view model and a link handler to the
 * fragment. Links in the page with host "diary_comment" open a two-item menu, and a true showInput
 * flag on the view model opens CommentActivity. Results from CommentActivity under request code
 * 1024 are pushed back into the page by calling JavaScript render functions.
 */
package com.selledex.doctor.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.webview.BaseHybridFragment;
import com.selledex.hybrid.core.JsBridge;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewModel;
import unnamed.CommentListViewModel;
import unnamed.Loader;
import unnamed.ListDialog;
import unnamed.PropertyObservable;
import unnamed.ReportPresenter;
import unnamed.StringUtils;

/**
 * 所有评论页面
 */

public class AllCommentActivity extends BaseActivity {

    /**
     * initData expects exactly one of topicId and diaryId to be non-empty, and finishes the
     * activity when both or neither are set.
     */
    private String topicId;
    private String diaryId;
    private String commentId;
    private BaseHybridFragment commentFragment;

    @Override
    public BaseViewModel createViewModel() {
        return createCommentViewModel();
    }

    /**
     * Protected so subclasses can supply another view model; it reads the id fields, so it sees
     * them only if called after they are set.
     */
    protected CommentListViewModel createCommentViewModel() {
        return new CommentListViewModel(topicId, diaryId);
    }

    @Override
    public void handleViewUri(Uri uri) {
        super.handleViewUri(uri);
        // getQueryParameter returns null for an absent key, so a missing parameter clears any
        // earlier value.
        topicId = uri.getQueryParameter("topic_id");
        diaryId = uri.getQueryParameter("diary_id");
        commentId = uri.getQueryParameter("comment_id");

    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        Bundle bundle = intent.getExtras();
        // An intent without extras leaves the fields unchanged.
        if (bundle != null) {
            topicId = bundle.getString("topic_id");
            diaryId = bundle.getString("diary_id");
            commentId = bundle.getString("comment_id");
        }
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(topicId) && TextUtils.isEmpty(diaryId)) {
            finish();
        }
        if (!TextUtils.isEmpty(diaryId) && !TextUtils.isEmpty(topicId)) {
            finish();
        }

        commentFragment = new BaseHybridFragment();
        // Example: diaryId empty and topicId "42" gives "api/client/hybrid/topic/42/reply_list"; a
        // non-empty diaryId selects the diary path instead.
        if (TextUtils.isEmpty(diaryId)) {
            commentFragment.setUrl(TextUtils.isEmpty(topicId) ? null :
                    StringUtils.format("api/client/hybrid/topic/%1$s/reply_list", topicId, commentId));
        } else {
            commentFragment.setUrl(TextUtils.isEmpty(diaryId) ? null :
                    StringUtils.format("api/client/hybrid/diary/%1$s/reply_list", diaryId, commentId));
        }
        // The cast requires the view model to implement OnLoadWebDataListener, otherwise it throws
        // ClassCastException.
        commentFragment.setDataListener((JsBridge.OnLoadWebDataListener) viewModel);
        commentFragment.setLoader(new DiaryCommentLinkHandler());
        replaceFragment(R.id.all_comment_content, commentFragment, "AllCommentFragment");

        ((CommentListViewModel) viewModel).showInput.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable sender, int propertyId) {
                if (((CommentListViewModel) viewModel).showInput.get()) {
                    openCommentActivity();
                    ((CommentListViewModel) viewModel).showInput.set(false);
                }
            }
        });
    }

    private void openCommentActivity() {
        Bundle bundle = new Bundle();
        // Only one id is sent; diaryId wins when both are present.
        if (TextUtils.isEmpty(diaryId)) {
            bundle.putString("topic_id", topicId);
        } else {
            bundle.putString("diary_id", diaryId);
        }
        Intent intent = new Intent(AllCommentActivity.this, CommentActivity.class);
        intent.putExtras(bundle);
        // Shares request code 1024 with the reply menu, so onActivityResult handles both the same
        // way.
        startActivityForResult(intent, 1024);
    }

    public void showReplyMenu(final String diaryId, final String replyId, final String replyName,
                              final String replyParentId, final String topicId) {

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.comment));
        items.add(getString(R.string.topic_detail_report));

        new ListDialog(context)
                .setItems(items)
                .setGravity(8)
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Positions follow the items list: 0 is the comment entry and anything
                        // else is the report entry.
                        if (position == 0) {
                            // 回复
                            Intent intent = new Intent(AllCommentActivity.this, CommentActivity.class);
                            intent.putExtra("reply_name", replyName);
                            intent.putExtra("reply_id", replyId);
                            intent.putExtra("reply_parent_id", replyParentId);
                            intent.putExtra("diary_id", diaryId);
                            intent.putExtra("topic_id", topicId);
                            startActivityForResult(intent, 1024);

                        } else {
                            // The report targets the topic when topicId is non-empty, otherwise
                            // the diary, with the reply id as source; the callback does nothing
                            // after reporting.
                            new ReportPresenter(context)
                                    .setTargetId(TextUtils.isEmpty(topicId) ? diaryId : topicId)
                                    .setSourceId(replyId).setListener(new ReportPresenter.ReportCallback() {
                                @Override
                                public void onReported() {
                                }
                            }).submit();
                        }
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the page untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1024) {
            Bundle bundle = data.getExtras();
            String replyData = bundle.getString("reply_data");
            String commentData = bundle.getString("comment_data");
            String replyParentId = bundle.getString("reply_parent_id");
            String replyId = bundle.getString("reply_id");

            // An empty replyId means a new top-level comment rendered from reply_data; otherwise
            // comment_data is rendered as a sub-comment under replyParentId, which is inserted
            // into the script without quotes.
            if (!TextUtils.isEmpty(topicId)) {
                if (TextUtils.isEmpty(replyId)) {
                    commentFragment.loadUrl("javascript:window.page.hybridTopicDetail.renderComment('" + escapeJs(replyData) + "')");
                } else {
                    commentFragment.loadUrl("javascript:window.page.hybridTopicDetail.renderSubComment(" + replyParentId +
                            ",'" + escapeJs(commentData) + "')");
                }
            } else {
                if (TextUtils.isEmpty(replyId)) {
                    commentFragment.loadUrl("javascript:window.page.hybridTopicDetail.renderComment('" + escapeJs(replyData) + "')");
                } else {
                    commentFragment.loadUrl("javascript:window.page.hybridTopicDetail.renderSubComment(" + replyParentId +
                            ",'" + escapeJs(commentData) + "')");
                }
            }
        }

    }

    // 转义后放入 JS 单引号字符串
    public static String escapeJs(String text) {
        // Backslashes are doubled before quotes are escaped, so the added escape backslashes are
        // not doubled again; for example a'b\c becomes a\'b\\c. Only these two characters are
        // replaced, and null returns null.
        return text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'");
    }


    /**
     * Intercepts URLs loaded by the comment fragment; returning true marks the URL as handled
     * here, and anything else falls back to the Loader behaviour.
     */
    class DiaryCommentLinkHandler extends Loader {
        @Override
        public boolean handleUrl(String url) {
            if (TextUtils.isEmpty(url)) return super.handleUrl(url);
            Uri uri = Uri.parse(url);
            // Only URLs whose host is "diary_comment" open the reply menu, with each argument
            // taken from a query parameter of the same name (null when absent).
            if ("diary_comment".equals(uri.getHost())) {
                showReplyMenu(uri.getQueryParameter("diary_id"),
                        uri.getQueryParameter("reply_id"),
                        uri.getQueryParameter("reply_name"),
                        uri.getQueryParameter("reply_parent_id"),
                        uri.getQueryParameter("topic_id"));

                return true;
            }
            return super.handleUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout has to contain the all_comment_content container used by replaceFragment in
        // initData.
        return R.layout.activity_all_comment;
    }

}
