/*
 * Shows the current user's topics in a pull-to-refresh list fed by TopicApi.getMyTopics.
 * loadTopics sends startNum as start_num, and the reply reaches showTopics, which shows the empty
 * state, replaces the list when startNum is 0, or appends to it otherwise. Pulling stays disabled
 * until content has been shown. onResume resets startNum to 0 and reloads, so the list restarts
 * from the first page whenever the page comes back to the front.
 */
package com.selledex.doctor.module.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.LoadingStatusView;
import com.selledex.doctor.module.topic.bean.TopicListItemBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicApi;
import unnamed.TopicRefreshListener;
import unnamed.TopicItemClickListener;
import unnamed.LoadingRetryCallback;
import unnamed.TopicListResponseHandler;
import unnamed.TopicListAdapter;

/**
 * 我的话题
 */
public class PersonalMyTopicActivity extends GMActivity implements View.OnClickListener {

	/**
	 * 加载状态控制view
	 */
	private LoadingStatusView loadingStatusView;
	private PullToRefreshListView topicListView;
	private List<TopicListItemBean> topics;
	/**
	 * Offset sent as start_num; 0 marks the first page, which makes showTopics replace the list
	 * instead of appending.
	 */
	private int startNum = 0;

	/**
	 * 话题列表adapter
	 */
	private TopicListAdapter topicAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modyzer_activity_my_topic);

		((TextView)findViewById(R.id.tv_title)).setText(R.string.title_topic);
		loadingStatusView = (LoadingStatusView) findViewById(R.id.topic_loading_status_view);
		topicListView = (PullToRefreshListView) findViewById(R.id.pull_topic_listview);
		// Pulling stays off until showTopics switches the mode to BOTH.
		topicListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// Hides the view found under this literal numeric id.
		findViewById(2131230897).setVisibility(View.GONE);
		bindListeners();
		initData();
	}

	protected void bindListeners() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		topicListView.setOnRefreshListener(new TopicRefreshListener(this));
		topicListView.setOnItemClickListener(new TopicItemClickListener(this));
		loadingStatusView.setCallback(new LoadingRetryCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				if (!isFinishing()) {
					finish();
				}
				break;
		}
	}

	protected void initData() {
		loadTopics();
	}

	/**
	 * 展示话题信息
	 *
	 * @param result 话题列表
	 */
	private void showTopics(List<TopicListItemBean> result) {
		// Null and empty results are handled alike: on the first page (startNum 0) only the empty
		// state is shown, while on later pages the empty list flows on and is appended, leaving
		// the items unchanged.
		if (result == null || result.size() == 0) {
			result = new ArrayList<TopicListItemBean>();
			topicListView.onRefreshComplete();
			if (0 == startNum) {
				loadingStatusView.loadEmptyData();
				return;
			}
		}
		loadingStatusView.loadSuccess();
		// Both pull directions become available once any content is shown.
		topicListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Example: with startNum 0 a reply of 10 topics becomes the list with a new adapter; with
		// a non-zero startNum another 10 are added to the existing list and the adapter is
		// notified.
		if (0 == startNum) {
			topics = result;
			topicAdapter = new TopicListAdapter(topics, this);
			topicListView.getRefreshableView().setAdapter(topicAdapter);
		} else {
			topics.addAll(result);
			topicAdapter.notifyDataSetChanged();
		}
		topicListView.onRefreshComplete();
	}

	/**
	 * 加载话题
	 */
	private void loadTopics() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("start_num", "" + startNum);
		TopicApi.getMyTopics(context, requestParams, new TopicListResponseHandler(this, context));
	}


	@Override
	public void onResume() {
		// This runs after onCreate's initData has already requested the list, and again on each
		// return, always from offset 0.
		startNum = 0;
		loadTopics();
		super.onResume();
	}
}
