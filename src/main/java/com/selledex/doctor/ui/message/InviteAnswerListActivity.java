/*
 * Invite-answer list screen. Its view model also serves as the list data source for a
 * GMRecyclerFragment placed in fragment_recycler. The model is reloaded whenever the activity
 * returns from being stopped.
 */
package com.selledex.doctor.ui.message;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.InviteAnswerListViewModel;
import unnamed.ListDataSource;

/**
 * 邀请回答界面
 */

public class InviteAnswerListActivity extends BaseActivity {


    @Override
    public BaseViewModel createViewModel() {
        return createInviteAnswerModel();
    }

    protected InviteAnswerListViewModel createInviteAnswerModel() {
        return new InviteAnswerListViewModel();
    }

    @Override
    public void initData() {
        // The cast holds only because the model returned by createInviteAnswerModel implements
        // ListDataSource, so the fragment and the activity share one model instance.
        GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);

        this.replaceFragment(R.id.fragment_recycler, fragment, "msg_invite_list");
    }

    @Override
    protected void onRestart() {
        // onRestart runs after the screen was stopped, for example on coming back from another
        // screen, so the list is refetched to show changes made there.
        super.onRestart();
        ((InviteAnswerListViewModel) viewModel).refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview_normal;
    }
}
