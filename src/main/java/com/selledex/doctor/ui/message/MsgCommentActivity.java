/*
 * Comment screen with a two-way filter bar that switches between received comments (type "0") and
 * sent comments (type "1"). The activity's own MsgCommentViewModel, created with a null type,
 * holds the observable filterType. Changing filterType selects the matching radio button and shows
 * a GMRecyclerFragment backed by a separate MsgCommentViewModel for that type. initData wires the
 * callback before setting the initial value "0", so the received list appears first.
 */
package com.selledex.doctor.ui.message;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.doctor.recyclerview.GMRecyclerFragment;

import unnamed.BaseViewModel;
import unnamed.FilterBarBinding;
import unnamed.MsgCommentViewModel;
import unnamed.PropertyObservable;

/**
 * 评论界面
 */

public class MsgCommentActivity extends BaseActivity {

    /**
     * Each list fragment is built lazily on its first selection and then reused, so switching back
     * shows the same fragment with its own model.
     */
    private GMRecyclerFragment sendListFragment;
    private GMRecyclerFragment receiveListFragment;

    @Override
    public BaseViewModel createViewModel() {
        return createCommentModel();
    }

    protected MsgCommentViewModel createCommentModel() {
        return new MsgCommentViewModel(null);
    }

    @Override
    public void initData() {
        ((MsgCommentViewModel) viewModel).filterType.addOnPropertyChangedCallback(new PropertyObservable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(PropertyObservable observable, int i) {
                String type = ((MsgCommentViewModel) viewModel).filterType.getValue();
                // Any filter value other than "0" or "1" leaves the screen unchanged.
                if ("1".equals(type)) {
                    ((FilterBarBinding) binding).secondRadioButton.setSelected(true);
                    // On the first choice of "1" a new fragment with its own typed model is built;
                    // on later choices the activity's shared model is reloaded with load(false)
                    // before the cached fragment is shown again.
                    if (sendListFragment == null) {
                        sendListFragment = new GMRecyclerFragment().setViewModel(new MsgCommentViewModel("1"));
                    } else {
                        ((MsgCommentViewModel) viewModel).load(false);
                    }

                    MsgCommentActivity.this.replaceFragment(R.id.msg_comment_ll_content, sendListFragment,"comment_send_list");
                } else if ("0".equals(type)) {
                    ((FilterBarBinding) binding).firstRadioButton.setSelected(true);
                    if (receiveListFragment == null) {
                        receiveListFragment = new GMRecyclerFragment().setViewModel(new MsgCommentViewModel("0"));
                    } else {
                        ((MsgCommentViewModel) viewModel).load(false);
                    }

                    MsgCommentActivity.this.replaceFragment(R.id.msg_comment_ll_content, receiveListFragment,"comment_receive_list");
                }
            }
        });

        ((MsgCommentViewModel) viewModel).filterType.setValue("0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_comment;
    }
}
