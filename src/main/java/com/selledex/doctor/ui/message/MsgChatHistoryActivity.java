/*
 * Chat history list screen that shows its view model through a GMRecyclerFragment and keeps it
 * current in two ways. It refreshes on restart, and it also listens for local broadcasts with the
 * action com.gmdoctor.push. The receiver is registered once in initData and unregistered in
 * onDestroy. It refreshes only when a broadcast carries a non-empty user_key.
 */
package com.selledex.doctor.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.ListDataSource;
import unnamed.MsgChatHistoryViewModel;

/**
 * 聊天记录界面
 */

public class MsgChatHistoryActivity extends BaseActivity {

    /**
     * Null until initData first runs; the null check there prevents a second registration, and
     * onDestroy unregisters only if a receiver was created.
     */
    private ChatPushReceiver pushReceiver;

    @Override
    public BaseViewModel createViewModel() {
        return createChatHistoryModel();
    }

    protected MsgChatHistoryViewModel createChatHistoryModel() {
        return new MsgChatHistoryViewModel();
    }

    @Override
    public void initData() {
        // Registering through LocalBroadcastManager means only broadcasts sent through the same
        // in-app manager reach this receiver.
        if (pushReceiver == null) {
            pushReceiver = new ChatPushReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                    new IntentFilter("com.gmdoctor.push"));
        }

        GMRecyclerFragment fragment = new GMRecyclerFragment().setViewModel((ListDataSource) viewModel);
        this.replaceFragment(R.id.fragment_recycler, fragment,"chat_history_list");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ((MsgChatHistoryViewModel) viewModel).refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when initData never ran and no receiver exists.
        if (null != pushReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_chat_history;
    }

    /**
     * Declared as an inner, non-static class so it can reach the activity's viewModel field.
     */
    class ChatPushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String targetId = intent.getStringExtra("user_key");
            // A push without a user_key, or with an empty one, is ignored; any non-empty key
            // triggers a refresh of the whole list rather than an update for that one user.
            if (!TextUtils.isEmpty(targetId)){
                ((MsgChatHistoryViewModel)viewModel).refresh();
            }

        }
    }
}
