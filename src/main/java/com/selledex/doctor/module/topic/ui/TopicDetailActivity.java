/*
 * Shows a topic as a hybrid web page and links its native share, like and comment controls to it.
 * The topic id comes from a deep-link query parameter or from intent extras. A JSON message from
 * the page's script fills shareInfo and the like view, and share and like do nothing until that
 * has happened. The comment screen is opened for a result, and a returned comment or reply is
 * passed back into the page through JavaScript calls.
 */
package com.selledex.doctor.module.topic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.selledex.doctor.base.BaseHybridActivity;
import com.selledex.doctor.module.topic.bean.TopicDetailShare;
import com.selledex.doctor.ui.topic.AllCommentActivity;
import com.loopj.android.http.RequestParams;

import unnamed.JsonUtils;
import unnamed.TopicApi;
import unnamed.ShareConstants;
import unnamed.LikeHandler;
import unnamed.DetailHandler;
import unnamed.ShareDialog;
import unnamed.ShareDialog2;
import unnamed.PrivateShareListener;
import unnamed.ShareCallback;
import unnamed.LogUtils;

public class TopicDetailActivity extends BaseHybridActivity
		implements PrivateShareListener, ShareCallback {

	/**
	 * Used both when opening the comment screen and when checking results, so only that screen's
	 * results are rendered.
	 */
	private final int requestCode = 1024;

	private String topicId;
	private String showComment;
	/**
	 * Stays null until onJsMessage parses the page's message, so share and like clicks return
	 * early before then.
	 */
	private TopicDetailShare shareInfo;

	// Accessors used by the response handlers of this page.
	public static Context contextOf(TopicDetailActivity activity) {
		return activity.mContext;
	}

	public static TopicDetailShare getShareInfo(TopicDetailActivity activity) {
		return activity.shareInfo;
	}

	public static TextView getLikeView(TopicDetailActivity activity) {
		return activity.likeView;
	}

	public static TextView getVoteView(TopicDetailActivity activity) {
		return activity.likeView;
	}

	public static Context activityContextOf(TopicDetailActivity activity) {
		return activity.mContext;
	}

	public static Context hostContextOf(TopicDetailActivity activity) {
		return activity.mContext;
	}

	public static Context ownerContextOf(TopicDetailActivity activity) {
		return activity.mContext;
	}

	public static Context pageContextOf(TopicDetailActivity activity) {
		return activity.mContext;
	}

	public static void accessHideLoadingDialog(TopicDetailActivity activity) {
		activity.hideLoadingDialog();
	}

	@Override
	protected void initFromUri(Uri uri) {
		super.initFromUri(uri);
		// Deep-link entry; topicId is null when the query has no topic_id.
		topicId = uri.getQueryParameter("topic_id");
	}

	@Override
	protected void initFromIntent(Intent intent) {
		super.initFromIntent(intent);
		Bundle bundle = intent.getExtras();
		// Only the intent route sets showComment, so deep links never auto-open comments.
		if (bundle != null){
			topicId = bundle.getString("topic_id");
			showComment = bundle.getString("show_comment");
		}
	}

	@Override
	public void onClickShare() {
		if (shareInfo == null || TextUtils.isEmpty(shareInfo.topic_url))
			return;
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.setTitle(getString(2131165382));
		// Built as a resource prefix, the title in 【】 brackets, a comma, then at most the first 20
		// characters of the content.
		String content = mContext.getString(2131165379) + "【" + shareInfo.topic_title + "】,"
				+ truncateContent(shareInfo.topic_content);
		shareParams.setText(content);
		shareParams.setTitleUrl(shareInfo.topic_url);
		shareParams.setUrl(shareInfo.topic_url);
		ShareDialog2 dialog = new ShareDialog2(mContext);
		dialog.setShareParams(shareParams, null);
		// Only private topics get the private-share listener.
		if (shareInfo.is_private)
			dialog.setPrivateShareListener(this);
		dialog.setShareCallback(this);
		dialog.setShareCallback(this).setUrl(String.format(ShareConstants.URL_FORMAT, topicId));
		dialog.show();
	}

	private String truncateContent(String content) {
		// A 25-character content becomes its first 20 characters plus "...", 23 in all; a
		// 20-character one is returned unchanged; null or empty gives "".
		String shortContent = "";
		if (TextUtils.isEmpty(content))
			shortContent = "";
		else {
			shortContent = content;
			if (shortContent.length() > 20) {
				shortContent = shortContent.substring(0, 20) + "...";
			}
		}

		return shortContent;
	}

	@Override
	public void onClickComment() {
		openComments();
	}

	private void openComments() {
		Bundle bundle = new Bundle();
		bundle.putString("topic_id", this.topicId);
		Intent intent = new Intent(this, TopicCommentActivity.class);
		intent.putExtras(bundle);
		// Results come back through onActivityResult under the same requestCode.
		launchForResult(intent, requestCode);
	}

	@Override
	public boolean isShareEnabled() {
		return true;
	}

	@Override
	public String getPageUrl() {
		// Returns null rather than a formatted URL when no topic id is known.
		return TextUtils.isEmpty(topicId) ? null : String.format(ShareConstants.URL_FORMAT, topicId);
	}

	@Override
	public void onJsMessage(final String msg) {
		try {
			LogUtils.log("TopicDetailActivity msg is==>" + msg);
			// Any exception here, such as bad JSON or a null parse result, is caught and printed,
			// so the page keeps running.
			shareInfo = JsonUtils.parseObject(msg, TopicDetailShare.class);
			likeView.setSelected(shareInfo.is_liked);
			likeView.setText(String.valueOf(shareInfo.vote_num));
			// Runs on every message that parses while showComment is "1", not just the first.
			if(!TextUtils.isEmpty(showComment) && showComment.equals("1")){
				openComments();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getPageTitle() {
		return webView.getTitle();
	}

	@Override
	public void onClickLike() {
		// Sends no request when state is unknown or the topic is already liked.
		if (shareInfo == null || shareInfo.is_liked)
			return;
		RequestParams params = new RequestParams();
		params.put("topic_id", topicId);
		TopicApi.likeTopic(this, params, new LikeHandler(this, mContext));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 渲染新评论或二级评论回复
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
			Bundle bundle = data.getExtras();
			String replyData = bundle.getString("reply_data");
			String commentData = bundle.getString("comment_data");
			String parentCommentId = bundle.getString("reply_parent_id");
			String replyId = bundle.getString("reply_id");

			// An empty reply_id means a new top-level comment rendered from reply_data; otherwise
			// comment_data is rendered under reply_parent_id, which is passed unquoted as a script
			// argument.
			if (TextUtils.isEmpty(replyId))
				webView.loadUrl("javascript:window.page.hybridTopicDetail.renderComment(" + "'" + AllCommentActivity.escapeJs(replyData) + "'" + ")");
			else
				webView.loadUrl("javascript:window.page.hybridTopicDetail.renderSubComment(" + parentCommentId + "," + "'" + AllCommentActivity.escapeJs(commentData) + "'" + ")");

		}
	}

	@Override
	public void requestTopicDetail() {
		// accessHideLoadingDialog exists so a response handler can close this dialog.
		showLoadingDialog();
		// String.valueOf turns a null topicId into the text "null".
		TopicApi.getTopicDetail(mContext, String.valueOf(topicId), new DetailHandler(this, mContext));
	}

	@Override
	public void showTopicShareDialog() {
		// Keyed only by topic id, unlike onClickShare, which needs shareInfo.
		new ShareDialog(mContext).setTopicId(topicId).showDialog();
	}
}
