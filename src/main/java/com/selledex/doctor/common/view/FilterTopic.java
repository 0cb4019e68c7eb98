/*
 * Two-tab filter bar, with one tab for province and one for tag group, sharing a drop-down panel
 * that lists choices loaded through TopicApi.getTopicFilter. Construction starts a silent load,
 * and opening a tab reloads with the loading view only while either list is still missing.
 * TopicFilterHandler passes the parsed result to handleTopicFilter, which fills or refreshes both
 * adapters and, until it succeeds once per list, preselects the row matching mSelectedProvinceId
 * or mSelectedTagId. The item-click listeners write the chosen index and id straight into the
 * package-visible fields, notify OnTabItemSelectedListener and close the panel.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.module.topic.bean.FilterDataProvince;
import com.selledex.doctor.module.topic.bean.FilterDataSection;
import com.selledex.doctor.module.topic.bean.TopicFilterData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import unnamed.ProvinceAdapter;
import unnamed.TagGroupAdapter;
import unnamed.TopicApi;

public class FilterTopic extends LinearLayout implements View.OnClickListener {
    /**
     * Default province id, matched against the loaded province ids to preselect a row.
     */
    String mSelectedProvinceId = "nationwide";
    /**
     * The preset tag id is matched on each load until a row has been preselected, so it must be
     * set before that happens.
     */
    String mSelectedTagId;
    ProvinceAdapter provinceAdapter;
    List<FilterDataProvince> provinceList;
    TagGroupAdapter tagGroupAdapter;
    TextView tv_province;
    TextView tv_tag;
    /**
     * -1 means no row is chosen; any other value is an index into provinceList, set by
     * preselection or by a click.
     */
    int selectedProvinceIndex = -1;
    int selectedTagGroupIndex = -1;
    List<FilterDataSection> tagGroupList;
    OnTabItemSelectedListener mOnTabItemSelectedListener;
    private String mTagTitle;
    /**
     * Id of the last tapped tab, so hideFilterContent deselects only that tab; before any tab tap
     * it falls to the default branch and deselects both.
     */
    private int mTabId;
    private RelativeLayout rl_province;
    private RelativeLayout rl_tag;
    private RelativeLayout rl_content;
    private LinearLayout ll_province;
    private LinearLayout ll_tag;
    private SpringbackListView lv_province;
    private SpringbackListView lv_tagGroup;
    private LoadingStatusView loadingView;
    /**
     * Set once a preset row has been found; later loads then keep the current selection instead of
     * matching the preset again.
     */
    private boolean isSelectedProvinceInited;
    private boolean isSelectedTagInited;

    public FilterTopic(Context context) {
        this(context, null);
    }

    public FilterTopic(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.activity_filter_topic_expert, this);

        rl_province = (RelativeLayout) findViewById(R.id.rl_province);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        rl_province.setOnClickListener(this);
        rl_tag.setOnClickListener(this);

        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_tag = (TextView) findViewById(R.id.tv_tag);

        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rl_content.setVisibility(GONE);

        findViewById(R.id.rl_parent_zone).setOnClickListener(this);

        ll_province = (LinearLayout) rl_content.findViewById(R.id.ll_province);
        ll_tag = (LinearLayout) rl_content.findViewById(R.id.ll_tag);
        lv_province = (SpringbackListView) ll_province.findViewById(2131230919);
        lv_tagGroup = (SpringbackListView) ll_tag.findViewById(2131230921);

        // Each header takes a list position, which is why the click listeners index the data by
        // the id argument rather than by position.
        if (lv_province.getRefreshableView().getHeaderViewsCount() < 2) {
            lv_province.getRefreshableView().addHeaderView(getHeaderDivider());
        }
        if (lv_tagGroup.getRefreshableView().getHeaderViewsCount() < 2) {
            lv_tagGroup.getRefreshableView().addHeaderView(getHeaderDivider());
        }
        lv_province.setOnItemClickListener(new ProvinceItemClickListener(this));
        lv_tagGroup.setOnItemClickListener(new TagItemClickListener(this));

        loadingView = (LoadingStatusView) rl_content.findViewById(R.id.loading_view);
        loadingView.setCallback(new ReloadCallback(this));
        // The initial load does not show the loading view, so a failure here shows nothing; the
        // first tab opening retries because the lists stay null.
        toGetData(false);
    }

    private View getHeaderDivider() {
        View line = new View(getContext());
        AbsListView.LayoutParams lp =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
        line.setLayoutParams(lp);
        line.setBackgroundColor(getContext().getResources().getColor(R.color.divider));
        return line;
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener onTabItemSelectedListener) {
        this.mOnTabItemSelectedListener = onTabItemSelectedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_province:
                mTabId = v.getId();
                // Tapping the tab that is already open closes the panel, while tapping the other
                // tab switches panels without closing it.
                if (rl_province.isSelected()) {
                    hideFilterContent();
                } else {
                    rl_province.setSelected(true);
                    rl_tag.setSelected(false);
                    ll_province.setVisibility(VISIBLE);
                    ll_tag.setVisibility(GONE);
                    showFilterContent();
                }
                break;
            case R.id.rl_tag:
                mTabId = v.getId();
                if (rl_tag.isSelected()) {
                    hideFilterContent();
                } else {
                    rl_province.setSelected(false);
                    rl_tag.setSelected(true);
                    ll_province.setVisibility(GONE);
                    ll_tag.setVisibility(VISIBLE);
                    showFilterContent();
                }
                break;
            case R.id.rl_parent_zone:
                hideFilterContent();
                break;
            default:
        }
    }

    /**
     * Package-visible so the item-click listeners can close the panel after a choice; it also
     * hides the loading view, so the next opening starts without it unless a reload is triggered.
     */
    final void hideFilterContent() {
        switch (mTabId) {
            case R.id.rl_province:
                rl_province.setSelected(false);
                break;
            case R.id.rl_tag:
                rl_tag.setSelected(false);
                break;
            default:
                rl_province.setSelected(false);
                rl_tag.setSelected(false);
        }

        loadingView.setVisibility(GONE);
        rl_content.setVisibility(GONE);
    }

    private void showFilterContent() {
        // isShown is false while the panel is hidden, so switching tabs with the panel open starts
        // no load, and data is fetched only while a list is still null.
        if (!rl_content.isShown()) {
            rl_content.setVisibility(VISIBLE);
            if (provinceList == null || tagGroupList == null) {
                toGetData(true);
            }
        }
    }

    /**
     * showLoading decides whether the loading view reports progress, failure and success;
     * TopicFilterHandler carries it back to handleTopicFilter.
     */
    final void toGetData(boolean showLoading) {
        if (showLoading) {
            loadingView.setVisibility(VISIBLE);
        }
        TopicApi.getTopicFilter(getContext(),
                (AsyncHttpResponseHandler) new TopicFilterHandler(this, getContext(), showLoading));
    }

    /**
     * Null data means the request or parsing failed; with showLoading false the failure is silent
     * and both lists keep what they held.
     */
    final void handleTopicFilter(TopicFilterData data, boolean showLoading) {
        if (data == null) {
            if (showLoading) {
                loadingView.loadFailed();
            }
        } else {
            // Each list is applied only when it is non-null, so a reply missing one part updates
            // only the other.
            handleFilterDataProvince(data.provinces);
            handleFilterSection(data.sections);
            if (showLoading) {
                loadingView.loadSuccess();
            }
        }
    }

    private void handleFilterDataProvince(List<FilterDataProvince> provinceList) {
        if (provinceList != null) {
            this.provinceList = provinceList;
            if (provinceAdapter != null) {
                provinceAdapter.setData(this.provinceList);
                provinceAdapter.notifyDataSetChanged();
            } else {
                provinceAdapter = new ProvinceAdapter(getContext(), this.provinceList);
                lv_province.setAdapter(provinceAdapter);
            }

            // After a reload, the chosen province's name is shown again only while the stored
            // index still fits the new list; for example, index 5 with a 3-item list leaves the
            // label unchanged.
            if (selectedProvinceIndex != -1 && selectedProvinceIndex < this.provinceList.size()) {
                tv_province.setText(this.provinceList.get(selectedProvinceIndex).name + "");
            }

            if (!isSelectedProvinceInited) {
                initSelectedProvince(mSelectedProvinceId);
            }
        }
    }

    private void handleFilterSection(List<FilterDataSection> tagGroupList) {
        if (tagGroupList != null) {
            this.tagGroupList = tagGroupList;
            if (tagGroupAdapter != null) {
                tagGroupAdapter.setData(this.tagGroupList);
                tagGroupAdapter.notifyDataSetChanged();
            } else {
                tagGroupAdapter = new TagGroupAdapter(getContext(), this.tagGroupList);
                lv_tagGroup.setAdapter(tagGroupAdapter);
            }

            if (selectedTagGroupIndex != -1 && selectedTagGroupIndex < this.tagGroupList.size()) {
                tv_tag.setText(this.tagGroupList.get(selectedTagGroupIndex).name + "");
            }

            // The tag adapter's selection is reapplied on every load, whereas the province
            // adapter's selection is set only in setSelectedProvinceItem.
            tagGroupAdapter.setSelectedIndex(selectedTagGroupIndex);
            if (!isSelectedTagInited) {
                initSelectedTag(mSelectedTagId);
            }
        }
    }

    public String getSelectedProvinceId() {
        return mSelectedProvinceId;
    }

    public String getSelectedTagId() {
        return mSelectedTagId;
    }

    /**
     * Sets the tag label directly, but a later load may replace it with the selected or preset
     * tag's name.
     */
    public void setTagTitle(String title) {
        mTagTitle = title;
        tv_tag.setText(mTagTitle);
    }

    /**
     * Only stores the id; it changes the highlighted row only if a later load runs initSelectedTag
     * before any tag row has been preselected.
     */
    public void setSelectedTagId(String id) {
        mSelectedTagId = id;
    }

    /**
     * Linear search by id in which the first match wins and marks the preset as applied; when
     * nothing matches, the flag stays false and the search repeats on the next load.
     */
    private void initSelectedProvince(String provinceId) {
        if (provinceList != null) {
            for (int i = 0, size = provinceList.size(); i < size; i++) {
                FilterDataProvince filterDataProvince = provinceList.get(i);
                if (filterDataProvince != null) {
                    if (filterDataProvince.id.equals(provinceId)) {
                        tv_province.setText(filterDataProvince.name);
                        setSelectedProvinceItem(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * itemId is a list index, not a view id; the adapter is created here if no load has created it
     * yet.
     */
    private void setSelectedProvinceItem(int itemId) {
        selectedProvinceIndex = itemId;
        if (provinceAdapter != null) {
            provinceAdapter.setData(provinceList);
            provinceAdapter.notifyDataSetChanged();
        } else {
            provinceAdapter = new ProvinceAdapter(getContext(), provinceList);
            lv_province.setAdapter(provinceAdapter);
        }
        provinceAdapter.setSelectedIndex(itemId);
        isSelectedProvinceInited = true;
    }

    private void initSelectedTag(String tagId) {
        // An empty or null tag id preselects nothing and leaves isSelectedTagInited false, so
        // every load checks again.
        if (!TextUtils.isEmpty(tagId)) {
            if (tagGroupList != null && tagGroupList.size() != 0) {
                for (int i = 0; i < tagGroupList.size(); i++) {
                    FilterDataSection filterDataSection = tagGroupList.get(i);
                    if (tagId.equals(filterDataSection.id)) {
                        tv_tag.setText(filterDataSection.name);
                        setSelectedTagItem(i);
                        break;
                    }
                }
            } else {
                return;
            }
        }
    }

    private void setSelectedTagItem(int itemId) {
        selectedTagGroupIndex = itemId;
        if (tagGroupAdapter != null) {
            tagGroupAdapter.setData(tagGroupList);
            tagGroupAdapter.notifyDataSetChanged();
        } else {
            tagGroupAdapter = new TagGroupAdapter(getContext(), tagGroupList);
            lv_tagGroup.setAdapter(tagGroupAdapter);
        }
        tagGroupAdapter.setSelectedIndex(itemId);
        isSelectedTagInited = true;
    }

    /**
     * These callbacks fire only from item clicks, never from preselection.
     */
    public interface OnTabItemSelectedListener {

        void onProvinceItemSelected(String provinceId);

        void onTagItemSelected(String tagId);
    }
}
