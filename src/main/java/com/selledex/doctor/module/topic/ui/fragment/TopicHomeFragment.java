/*
 * Shows a list of topics fetched from TopicApi, filtered by province and body part, in a
 * pull-to-refresh list with a loading status view and a go-to-top button. onCreateView builds the
 * views and starts the first request once; filter selections and reload clicks send new requests
 * with the current startNum, province and bodyPart. handleTopicList turns a TopicListBean into
 * list contents: a startNum of zero replaces the list, any other value appends to it. topicItems
 * is shared with the adapter, and seenIds stops the same topic id from being shown twice.
 */
package com.selledex.doctor.module.topic.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMFragment;
import com.selledex.doctor.common.view.FilterTopic;
import com.selledex.doctor.common.view.FilterTopic.OnTabItemSelectedListener;
import com.selledex.doctor.common.view.LoadingStatusView;
import com.selledex.doctor.common.view.LoadingStatusView.LoadingCallback;
import com.selledex.doctor.module.topic.bean.TopicItem;
import com.selledex.doctor.module.topic.bean.TopicListBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TopicApi;
import unnamed.TopicAdapter;
import unnamed.TopicRefreshListener;
import unnamed.TopicItemClickListener;
import unnamed.TopicListResponseHandler;
import unnamed.DensityUtils;

public class TopicHomeFragment extends GMFragment implements OnClickListener,
		OnScrollListener,  OnTabItemSelectedListener, LoadingCallback {

	private PullToRefreshListView listView;
	private LoadingStatusView loadingStatusView;
	private FilterTopic filterTopic;
	private int startNum;
	private TopicAdapter adapter;
	private List<TopicItem> topicItems = new ArrayList<TopicItem>();
	private String province = "nationwide";
	private String bodyPart = "all";
	/**
	 * Only the keys matter here, as topic ids already shown; the stored value is always 0.
	 */
	private Map<Integer, Integer> seenIds = new HashMap<Integer, Integer>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across view recreation, so views are bound and the first load runs only
		// the first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_topic_home, null);
			initViews();
			loadTopics();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.fragment_topic_home_list);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new TopicRefreshListener(this));
		listView.getRefreshableView().setOnScrollListener(this);
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		filterTopic = (FilterTopic) findViewById(R.id.fragment_topic_home_filter);
		filterTopic.setOnTabItemSelectedListener(this);

		// transparent footer so the last item is not covered
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 30.0F));
		View view = new View(context);
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.TRANSPARENT);
		// Adds the spacer only while the list has fewer than two footers, so the same spacer is
		// not stacked again.
		if (listView.getRefreshableView().getFooterViewsCount() < 2) {
			listView.getRefreshableView().addFooterView(view);
		}

		loadingStatusView = (LoadingStatusView) findViewById(R.id.fragment_topic_home_LoadingView);
		loadingStatusView.setVisibility(View.VISIBLE);
		loadingStatusView.setCallback(this);

		findViewById(R.id.fragment_topic_main_go_top).setOnClickListener(this);
	}

	private void loadTopics() {
		RequestParams rq = new RequestParams();
		// startNum is the offset sent to the server; the province and body part filters go with
		// it.
		rq.put("start_num", startNum);
		rq.put("province", province);
		rq.put("bodypart", bodyPart);
		TopicApi.getTopicList(context, rq, new TopicListResponseHandler(
				this, context));
	}

	private void handleTopicList(TopicListBean result) {
		// A null result only switches the status view to its failed state; the list keeps its
		// current items.
		if (result == null) {
			loadingStatusView.loadFailed();
		} else {
			loadingStatusView.loadSuccess();
			// The adapter is built once over topicItems, so later pages change that same list and
			// only need a notify.
			if (adapter == null) {
				appendTopics(result.topics);
				adapter = new TopicAdapter(getActivity(),
						topicItems, false, true);
				listView.getRefreshableView().setAdapter(adapter);
			} else {
				// After a filter change startNum is 0. Clearing seenIds as well as the list
				// matters: otherwise a topic id already seen, say 7, would be dropped from the new
				// result.
				if (startNum == 0) {
					topicItems.clear();
					seenIds.clear();
					appendTopics(result.topics);
					adapter.notifyDataSetChanged();
					listView.getRefreshableView().setSelection(0);
				} else {
					appendTopics(result.topics);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	// adds only topics whose id has not been seen yet
	private void appendTopics(List<TopicItem> items) {
		if (items != null) {
			for (TopicItem item : items) {
				// For example, if id 7 comes back in two pages, only the first copy is added.
				if (!seenIds.containsKey(item.id)) {
					seenIds.put(item.id, 0);
					topicItems.add(item);
				}
			}
		}
	}

	@Override
	public void clickReLoading() {
		// Retries with the same offset and filters as the failed request.
		loadTopics();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_topic_main_go_top:
			listView.getRefreshableView().setSelection(0);
			break;

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The button shows once the first visible position is 3 or more and hides again near the
		// top.
		if (firstVisibleItem > 2) {
			findViewById(R.id.fragment_topic_main_go_top).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.fragment_topic_main_go_top).setVisibility(
					View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onProvinceItemSelected(String province) {
		this.province = province;
		// Resets the offset so the response replaces the list instead of appending to it.
		startNum = 0;
		showLoading();
		loadTopics();
		// The selected value is sent as the event's only parameter.
		logEvent("Area_Filter_ConsultPage", new String[]{province});
	}

	@Override
	public void onTagItemSelected(String tag) {
		this.bodyPart = tag;
		startNum = 0;
		showLoading();
		loadTopics();
		logEvent("Type_Filter_ConsultPage", new String[]{tag});
	}
}
