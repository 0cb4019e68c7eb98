/*
 * Notice category list. A MsgNoticeViewModel serves as the data source of a GMRecyclerFragment in
 * fragment_recycler. The model is refreshed each time the activity restarts after being stopped.
 */
package com.selledex.doctor.ui.message;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.ListDataSource;
import unnamed.MsgNoticeViewModel;

/**
 * 通知分类界面
 */

public class NotiCategoryActivity extends BaseActivity {

    @Override
    public BaseViewModel createViewModel() {
        return createNoticeCategoryModel();
    }

    protected MsgNoticeViewModel createNoticeCategoryModel() {
        return new MsgNoticeViewModel();
    }

    @Override
    public void initData() {
        // The cast requires MsgNoticeViewModel to implement ListDataSource; since the same model
        // instance backs the fragment, the refresh in onRestart reaches the list on screen.
        GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);

        this.replaceFragment(R.id.fragment_recycler, fragment, "msg_notice_list");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((MsgNoticeViewModel) viewModel).refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_normal;
    }
}
