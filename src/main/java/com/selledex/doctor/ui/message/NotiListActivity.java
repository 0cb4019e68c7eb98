/*
 * Notice list for one notice type. The title and type arrive either as query parameters of a view
 * URI or as string extras of a plain intent. initData copies them into the
 * MsgNoticeDetailViewModel, and that model then feeds a GMRecyclerFragment.
 */
package com.selledex.doctor.ui.message;

import android.content.Intent;
import android.net.Uri;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.ListDataSource;
import unnamed.MsgNoticeDetailViewModel;

/**
 * 通知列表界面
 */

public class NotiListActivity extends BaseActivity {

    /**
     * Both fields stay null if the launching URI or intent lacks them, and they are passed to the
     * model without a check.
     */
    private String title;
    private String type;

    @Override
    public BaseViewModel createViewModel() {
        return createNoticeListModel();
    }

    protected MsgNoticeDetailViewModel createNoticeListModel() {
        return new MsgNoticeDetailViewModel();
    }

    @Override
    public void initData() {
        ((MsgNoticeDetailViewModel)viewModel).setTitle(title);
        ((MsgNoticeDetailViewModel)viewModel).setNoticeType(type);
        // Title and type are set on the model before it is handed to the fragment, so the list is
        // built for the chosen notice type.
        GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        this.replaceFragment(R.id.fragment_recycler, fragment, "msg_notice_detail_list");
    }

    @Override
    public void handleViewUri(Uri appData) {
        super.handleViewUri(appData);
        title = appData.getQueryParameter("title");
        type = appData.getQueryParameter("type");
    }

    @Override
    public void handleOtherIntent(Intent intent) {
        super.handleOtherIntent(intent);
        // getStringExtra returns null for a missing extra, so an intent without these extras
        // leaves both fields null.
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_simple;
    }
}
