/*
 * Lets the user pick up to three tags for a topic and hand them back to the caller. It starts from
 * a JSON tag list passed in the "selected_tags" extra, shows each chosen tag as a chip in a flow
 * layout, loads "my" and hot recommended tags through TopicApi, and offers keyword search with an
 * option to create a tag. The selection lives in selectedTags, plus the isSelected flags on the
 * CommonTag objects of both server lists, which syncTagSelection keeps in step. External listener
 * and handler classes reach private state only through the static access methods below.
 */
package com.selledex.doctor.module.topic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.FlowLayout;
import com.selledex.doctor.common.view.LoadingStatusView;
import com.selledex.doctor.common.view.SearchLayout;
import com.selledex.doctor.common.view.SpringbackListView;
import com.selledex.doctor.common.view.TagSearchResultHeaderView;
import com.selledex.doctor.common.view.WMDialog;
import com.selledex.doctor.module.topic.bean.CommonTag;
import com.selledex.doctor.module.topic.bean.TopicCreateTagsAdapter;
import com.selledex.doctor.module.topic.bean.TopicCreateTagsData;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContentTouchListener;
import unnamed.CreateTagCallback;
import unnamed.HotTagItemClickListener;
import unnamed.JsonUtils;
import unnamed.LoadingRetryListener;
import unnamed.LogUtils;
import unnamed.MyTagItemClickListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchResultAdapter;
import unnamed.SearchTagHandler;
import unnamed.TagClickListener;
import unnamed.TagListHandler;
import unnamed.TagOptionListener;
import unnamed.TopicApi;
import unnamed.ToastUtils;
import unnamed.DensityUtils;

public class TopicCreateSelectTagsActivity extends GMActivity implements
		AbsListView.OnScrollListener, SearchLayout.SearchCallback,
		TagSearchResultHeaderView.OnActionListener {

	private SearchLayout searchLayout;
	private FlowLayout selectedTagsLayout;
	private LoadingStatusView loadingStatusView;

	private TextView myTagsTitle;
	private FlowLayout myTagsLayout;
	private TextView hotTagsTitle;
	private FlowLayout hotTagsLayout;

	/**
	 * Maps tag_id to its chip in selectedTagsLayout so unselectTag can remove the right view. The
	 * placeholder chip is also stored here, keyed by the text of string resource 2131165445.
	 */
	private Map<String, TextView> tagViews = new HashMap<String, TextView>();

	/**
	 * Current selection; membership checks use CommonTag's own equality. It is replaced by the
	 * intent's list when that list parses, otherwise it stays empty.
	 */
	private List<CommonTag> selectedTags = new ArrayList<CommonTag>();

	private RelativeLayout searchResultContainer;
	private SpringbackListView searchResultList;
	private TagSearchResultHeaderView searchHeaderView;
	/**
	 * Stays null until the first non-null search response reaches showSearchResults.
	 */
	private List<CommonTag> searchResults;

	private List<CommonTag> myTags = new ArrayList<CommonTag>();
	private List<CommonTag> hotRecommendTags = new ArrayList<CommonTag>();

	// Accessors used by the listeners and response handlers of this page.
	public static List<CommonTag> getMyTags(TopicCreateSelectTagsActivity activity) {
		return activity.myTags;
	}

	public static void accessSelectTag(TopicCreateSelectTagsActivity activity, CommonTag tag) {
		activity.selectTag(tag);
	}

	public static void accessBindTagData(TopicCreateSelectTagsActivity activity, TopicCreateTagsData data) {
		activity.bindTagData(data);
	}

	public static void accessShowSearchResults(TopicCreateSelectTagsActivity activity,
			List<CommonTag> tags, String key) {
		activity.showSearchResults(tags, key);
	}

	public static FlowLayout getMyTagsLayout(TopicCreateSelectTagsActivity activity) {
		return activity.myTagsLayout;
	}

	public static void accessUnselectTag(TopicCreateSelectTagsActivity activity, CommonTag tag) {
		activity.unselectTag(tag);
	}

	public static FlowLayout getHotTagsLayout(TopicCreateSelectTagsActivity activity) {
		return activity.hotTagsLayout;
	}

	public static void accessShowTagDialog(TopicCreateSelectTagsActivity activity, CommonTag tag) {
		activity.showTagDialog(tag);
	}

	public static List<CommonTag> getHotRecommendTags(TopicCreateSelectTagsActivity activity) {
		return activity.hotRecommendTags;
	}

	public static SearchLayout getSearchLayout(TopicCreateSelectTagsActivity activity) {
		return activity.searchLayout;
	}

	public static RelativeLayout getSearchResultContainer(TopicCreateSelectTagsActivity activity) {
		return activity.searchResultContainer;
	}

	public static void accessHideKeyboard(TopicCreateSelectTagsActivity activity) {
		activity.hideKeyboard();
	}

	public static List<CommonTag> getSearchResults(TopicCreateSelectTagsActivity activity) {
		return activity.searchResults;
	}

	public static void accessFetchTags(TopicCreateSelectTagsActivity activity) {
		activity.fetchTags();
	}

	public static String getLogTag(TopicCreateSelectTagsActivity activity) {
		return activity.TAG;
	}

	public static Context contextOf(TopicCreateSelectTagsActivity activity) {
		return activity.mContext;
	}

	public static FlowLayout getSelectedTagsLayout(TopicCreateSelectTagsActivity activity) {
		return activity.selectedTagsLayout;
	}

	public static Context activityContextOf(TopicCreateSelectTagsActivity activity) {
		return activity.mContext;
	}

	public static Context hostContextOf(TopicCreateSelectTagsActivity activity) {
		return activity.mContext;
	}

	public static void accessHideLoadingDialog(TopicCreateSelectTagsActivity activity) {
		activity.hideLoadingDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent must be read before initViews, because initViews builds the chips from
		// selectedTags right away.
		setContentView(2130903055);
		loadSelectedTagsFromIntent();
		initViews();
	}

	/**
	 * A missing or empty extra, or a parse that returns null, leaves selectedTags as the empty
	 * list set at construction.
	 */
	private void loadSelectedTagsFromIntent() {
		String tags = getIntent().getStringExtra("selected_tags");
		LogUtils.d(TAG, "tags = " + tags);
		if (!TextUtils.isEmpty(tags)) {
			List<CommonTag> tagBeans = (List<CommonTag>) JsonUtils.parseList(
					tags, CommonTag.class);
			if (tagBeans != null) {
				selectedTags = tagBeans;
			}
		}
	}

	private void initViews() {
		searchLayout = (SearchLayout) findViewById(R.id.lo_search);
		searchLayout.setHint(2131165446);
		searchLayout.setBtnRightText(2131165261);
		searchLayout.setSearchCallback(this);
		searchLayout.getEditText().setOnTouchListener(
				new ContentTouchListener(TopicCreateSelectTagsActivity.this));

		selectedTagsLayout = (FlowLayout) findViewById(R.id.fl_selected_tags);
		showSelectedTagViews();

		myTagsTitle = (TextView) findViewById(R.id.tv_my_tags_title);
		myTagsLayout = (FlowLayout) findViewById(R.id.lv_my_tags);
		myTagsLayout.setOnItemClickListener(new MyTagItemClickListener(
				TopicCreateSelectTagsActivity.this));

		hotTagsTitle = (TextView) findViewById(R.id.tv_hot_tags_title);
		hotTagsLayout = (FlowLayout) findViewById(R.id.lv_hot_tags);
		hotTagsLayout.setOnItemClickListener(new HotTagItemClickListener(
				TopicCreateSelectTagsActivity.this));

		searchResultContainer = (RelativeLayout) findViewById(R.id.rl_search_result_container);
		searchResultList = (SpringbackListView) findViewById(R.id.lv_search_result);
		searchResultList.setOnScrollListener(this);
		searchResultList.setOnItemClickListener(new SearchItemClickListener(
				TopicCreateSelectTagsActivity.this));
		// The search header is added only while the inner list has fewer than two header views, so
		// it is not added a second time.
		if (searchResultList.getRefreshableView().getHeaderViewsCount() < 2) {
			searchHeaderView = new TagSearchResultHeaderView(mContext);
			searchHeaderView.setOnActionListener(this);
			searchResultList.getRefreshableView().addHeaderView(
					searchHeaderView);
		}

		loadingStatusView = (LoadingStatusView) findViewById(R.id.lo_loading);
		loadingStatusView.setCallback(new LoadingRetryListener(
				TopicCreateSelectTagsActivity.this));

		// Called last, because it touches searchLayout, selectedTagsLayout and loadingStatusView,
		// which must all be assigned first.
		fetchTags();
	}

	/**
	 * With nothing selected, only the placeholder chip is shown. Otherwise each tag gets a chip
	 * appended at the end and registered in tagViews.
	 */
	private void showSelectedTagViews() {
		if (selectedTags == null || selectedTags.size() <= 0) {
			addPlaceholderView();
		} else {
			for (CommonTag tag : selectedTags) {
				TextView view = createTagView(tag);
				tagViews.put(tag.tag_id, view);
				selectedTagsLayout.addView(view,
						selectedTagsLayout.getChildCount());
			}
		}
	}

	/**
	 * Sets each tag's flag from membership in the selection. Example: selection [A] and tags [A,
	 * B] give A true and B false. With no selection it returns early, so the flags stay as the
	 * server sent them.
	 */
	private void markSelected(List<CommonTag> tags,
			List<CommonTag> selectedTags) {
		if (tags == null || selectedTags == null || selectedTags.size() == 0) {
			return;
		}
		for (CommonTag tag : tags) {
			if (tag == null) {
				continue;
			}
			tag.isSelected = selectedTags.contains(tag);
		}
	}

	/**
	 * The same tag can appear as separate objects in both server lists. This copies the flag onto
	 * every equal entry so both adapters show the same state.
	 */
	private void syncTagSelection(List<CommonTag> tags, CommonTag tag) {
		if (tags == null || tag == null) {
			return;
		}
		for (CommonTag t : tags) {
			if (t != null && t.equals(tag)) {
				t.isSelected = tag.isSelected;
			}
		}
	}

	/**
	 * Disables search and the selected-tag area while loading. The response reaches bindTagData
	 * through accessBindTagData.
	 */
	private void fetchTags() {
		searchLayout.setEnabled(false);
		selectedTagsLayout.setEnabled(false);
		loadingStatusView.loading();
		TopicApi.getCreateTags(mContext, new TagListHandler(
				TopicCreateSelectTagsActivity.this, mContext));
	}

	/**
	 * A null result shows the failed state, from which LoadingRetryListener can retry. A list that
	 * is null or empty hides its title and layout and keeps the previous field value.
	 */
	private void bindTagData(TopicCreateTagsData data) {
		if (data == null) {
			loadingStatusView.loadFailed();
		} else {
			if (data.my_tags != null && data.my_tags.size() > 0) {
				myTags = data.my_tags;
				// The flags are marked before the adapter is created, so its first render already
				// shows which tags are selected.
				markSelected(myTags, selectedTags);
				myTagsLayout
						.setAdapter(new TopicCreateTagsAdapter(mContext,
								myTags));
				myTagsTitle.setVisibility(View.VISIBLE);
				myTagsLayout.setVisibility(View.VISIBLE);
			} else {
				myTagsTitle.setVisibility(View.GONE);
				myTagsLayout.setVisibility(View.GONE);
			}
			if (data.hot_recommend_tags != null
					&& data.hot_recommend_tags.size() > 0) {
				hotRecommendTags = data.hot_recommend_tags;
				markSelected(hotRecommendTags, selectedTags);
				hotTagsLayout.setAdapter(new TopicCreateTagsAdapter(mContext,
						hotRecommendTags));
				hotTagsTitle.setVisibility(View.VISIBLE);
				hotTagsLayout.setVisibility(View.VISIBLE);
			} else {
				hotTagsTitle.setVisibility(View.GONE);
				hotTagsLayout.setVisibility(View.GONE);
			}
			loadingStatusView.loadSuccess();
		}
	}

	@Override
	public void onBackPressed() {
		closePage();
	}

	private void closePage() {
		finish();
	}

	/**
	 * The limit is checked against the current size before anything changes. Example: with two
	 * tags selected, a third is added, and a fourth only shows the toast. A tag already in the
	 * list still gets its flag synced but no second chip.
	 */
	private void selectTag(CommonTag selectedTag) {
		if (selectedTags.size() >= 3) {
			ToastUtils.show(mContext, 2131165447);
			return;
		}

		selectedTag.isSelected = true;
		syncTagSelection(myTags, selectedTag);
		syncTagSelection(hotRecommendTags, selectedTag);
		if (!selectedTags.contains(selectedTag)) {
			selectedTags.add(selectedTag);
			TextView tagView = createTagView(selectedTag);
			tagViews.put(selectedTag.tag_id, tagView);
			selectedTagsLayout.addView(tagView,
					selectedTagsLayout.getChildCount());
		}

		if (selectedTags.size() > 0) {
			removeAddPlaceholder();
		}
	}

	/**
	 * Builds a selected-tag chip 29dp high with 15dp side padding and 12sp single-line text.
	 * Clicking it hands this tag to TagClickListener.
	 */
	private TextView createTagView(CommonTag tag) {
		TextView tagView = new TextView(mContext);

		tagView.setBackgroundResource(2130837711);
		tagView.setText(tag.name);
		tagView.setTextColor(getResources().getColor(2131034127));
		tagView.setTextSize(12);
		tagView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dp2px(mContext, 29)));
		tagView.setGravity(Gravity.CENTER);
		tagView.setSingleLine(true);
		int padding = DensityUtils.dp2px(mContext, 15);
		tagView.setPadding(padding, 0, padding, 0);
		tagView.setOnClickListener(new TagClickListener(
				TopicCreateSelectTagsActivity.this, tag));
		return tagView;
	}

	/**
	 * Builds a two-item option dialog. TagOptionListener gets both the tag and the dialog, so it
	 * can act on the tag and close the dialog.
	 */
	private void showTagDialog(final CommonTag tag) {
		WMDialog dialog = new WMDialog(mContext, 2131165252, 2131165448);
		dialog.setItemStrings(new int[] { 2131165253, 2131165246 });
		dialog.setOnItemClickListener(new TagOptionListener(
				TopicCreateSelectTagsActivity.this, tag, dialog));
		dialog.show();
	}

	/**
	 * Reverses selectTag: clears and syncs the flag, drops the tag from the list, and removes its
	 * chip by tag_id. The placeholder returns when the layout has no children left.
	 */
	private void unselectTag(CommonTag tag) {
		tag.isSelected = false;
		syncTagSelection(myTags, tag);
		syncTagSelection(hotRecommendTags, tag);
		selectedTags.remove(tag);

		selectedTagsLayout.removeView(tagViews.remove(tag.tag_id));

		if (selectedTagsLayout.getChildCount() == 0) {
			addPlaceholderView();
		}
		LogUtils.d(TAG, "mSelectedTagList = " + JsonUtils.toJson(selectedTags));
	}

	/**
	 * Looks the placeholder up first, so nothing happens when it was never added or was already
	 * removed.
	 */
	private void removeAddPlaceholder() {
		View v = tagViews.get(getString(2131165445));
		if (v != null) {
			selectedTagsLayout.removeView(tagViews.remove(getString(2131165445)));
		}
	}

	/**
	 * Unlike tag chips, the placeholder has no click listener and no padding.
	 */
	private void addPlaceholderView() {
		TextView tagView = new TextView(mContext);

		tagView.setBackgroundResource(2130837728);
		tagView.setText(2131165445);
		tagView.setTextColor(getResources().getColor(2131034203));
		tagView.setTextSize(12);
		tagView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dp2px(mContext, 29)));
		tagView.setGravity(Gravity.CENTER);
		tagViews.put(getString(2131165445), tagView);
		selectedTagsLayout.addView(tagView, selectedTagsLayout.getChildCount());
	}

	@Override
	public void onSearch(String key) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change in scroll state of the result list hides the keyboard.
		hideKeyboard();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClickBtnBack() {
		closePage();
	}

	@Override
	public void onClickBtnDelete() {
		hideKeyboard();
		searchResultContainer.setVisibility(View.GONE);
	}

	/**
	 * Returns the selection as JSON under the same "selected_tags" key read at start, with
	 * RESULT_OK. The back paths only call finish, so the caller gets the default cancelled result.
	 */
	@Override
	public void onClickBtnRight() {
		Intent data = new Intent();
		LogUtils.d(TAG, "mSelectedTagList = " + JsonUtils.toJson(selectedTags));
		data.putExtra("selected_tags", JsonUtils.toJson(selectedTags));
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Blank or whitespace-only keywords send no request, and the untrimmed keyword is sent as "q".
	 * The keyword also goes to the handler, so the results can later be matched against it.
	 */
	private void searchTags(String keyword) {
		if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("q", keyword);
		TopicApi.searchTags(mContext, params, new SearchTagHandler(
				TopicCreateSelectTagsActivity.this, mContext, keyword));
	}

	/**
	 * Runs on every edit, so each change can start its own search request. Whitespace-only text
	 * still sets the header title, but searchTags sends nothing for it.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString();
		if (TextUtils.isEmpty(keyword)) {
			// clear result
			searchHeaderView.setTitleContent("");
			searchResultContainer.setVisibility(View.GONE);
		} else {
			searchHeaderView.setTitleContent(keyword);
			searchTags(keyword);
		}
	}

	/**
	 * Exact, case-sensitive comparison of names.
	 */
	private boolean containsTagName(List<CommonTag> tags, String name) {
		for (CommonTag tag : tags) {
			if (tag.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The create-tag header is hidden when a result already has exactly this name. Example: key
	 * "skin" with a result named "skin" hides the header. A null list leaves the previous results
	 * on screen.
	 */
	private void showSearchResults(List<CommonTag> tags, String key) {
		if (tags != null) {
			searchHeaderView.setTitleVisible(containsTagName(tags, key) ? View.GONE : View.VISIBLE);
			searchResults = tags;
			searchResultList.getRefreshableView().setAdapter(
					new SearchResultAdapter(mContext, tags));
			searchResultContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickCreateTag(String tag) {
		hideKeyboard();
		// Same three-tag limit as selectTag, checked before any create request is sent.
		if (selectedTags.size() >= 3) {
			ToastUtils.show(mContext, 2131165447);
		} else {
			createTag(tag);
		}
	}

	/**
	 * Disables search and shows the loading dialog before the request. CreateTagCallback can hide
	 * that dialog through accessHideLoadingDialog.
	 */
	private void createTag(String tag) {
		if (tag == null || TextUtils.isEmpty(tag.trim())) {
			return;
		}
		searchLayout.setEnabled(false);
		showLoadingDialog();
		RequestParams params = new RequestParams();
		params.put("name", tag);
		TopicApi.createTag(mContext, params, new CreateTagCallback(
				TopicCreateSelectTagsActivity.this, mContext));
	}
}
