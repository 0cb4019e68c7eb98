/*
 * Private-message home tab. A MsgHomeViewModel, built with a red-dot listener, backs a child
 * GMRecyclerFragment and is refreshed whenever a local com.gmdoctor.push broadcast carries a
 * non-empty user_key. initData registers the receiver once, refreshes the red dots and attaches
 * the list, and onDestroy unregisters the receiver. setListener only stores the callback in a
 * field that is read when the model is created, so it has to be called before createViewModel for
 * the model to receive it.
 */
package com.selledex.doctor.ui.message.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseFragment;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.ListDataSource;
import unnamed.MsgHomeViewModel;

/**
 * 私信home界面
 * */

public class MsgHomeFragment extends BaseFragment {

    /**
     * Used only as a constructor argument; changing it afterwards does not reach a model that
     * already exists.
     */
    private MsgHomeViewModel.RedDotListener callback;
    private HomePushReceiver pushReceiver;

    @Override
    public BaseViewModel createViewModel() {
        return createMsgHomeModel();
    }

    protected MsgHomeViewModel createMsgHomeModel() {
        return new MsgHomeViewModel(callback);
    }

    @Override
    public void initData() {
        // The null check keeps repeated initData calls from registering the same receiver twice.
        if (pushReceiver == null) {
            pushReceiver = new HomePushReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pushReceiver,
                    new IntentFilter("com.gmdoctor.push"));
        }

        ((MsgHomeViewModel)viewModel).refreshRedDots();
        GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);

        // The list is nested inside this fragment, so it is attached through replaceChildFragment
        // rather than an activity-level replace.
        this.replaceChildFragment(R.id.fragment_recycler, fragment, "message_list", null);
    }

    public void setListener(MsgHomeViewModel.RedDotListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != pushReceiver) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pushReceiver);
        }
    }

    class HomePushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String targetId = intent.getStringExtra("user_key");
            // Only pushes with a non-empty user_key cause a refresh of the whole list; the red
            // dots are not refreshed here.
            if (!TextUtils.isEmpty(targetId)) {
                ((MsgHomeViewModel)viewModel).refresh();
            }

        }
    }
}
