/*
 * Shows a consent dialog whose text mixes resource strings with two tappable deep links, and
 * records in choice which button closed it: -1 until a button is pressed, 0 for cancel, 1 for
 * submit. The back key and outside taps are ignored, so only a button press or a direct dismiss
 * call ends it.
 */
package com.selledex.doctor.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selledex.doctor.R;
import com.selledex.doctor.utils.SpanUtils;

/**
 * 敏感推荐授权框
 */

@SuppressWarnings("ConstantConditions")
public class DialogForSecretRecommed extends Dialog {

    // 弹框选择结果
    public int choice = -1;
    @Bind(R.id.dialog_secret_rcmd_content)
    public TextView mContentView;

    public DialogForSecretRecommed(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_secret_recommend);
        if (this.getWindow() != null) {
            // The window background is replaced with the rounded white drawable, but only when the
            // dialog has a window.
            this.getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_ffffff_corner_8));
        }
        // Binding has to come after setContentView so the ids can be found, and before
        // mContentView is used below.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // The parts are appended in order, each link sitting between two text parts. The chain
        // ends with create after all seven parts are added.
        SpanUtils.with(mContentView)
                .append(getContext().getString(R.string.secret_rcmd_dialog_content_1))
                .append(getContext().getString(R.string.secret_rcmd_dialog_content_2))
                .appendLink("gmdoctor://common_webview?url=https://m.clinic.example/about_doctor/privacy_agreement")
                .append(getContext().getString(R.string.secret_rcmd_dialog_content_3))
                .append(getContext().getString(R.string.secret_rcmd_dialog_content_4))
                .appendLink("gmdoctor://common_webview?url=https://m.clinic.example/about_doctor/user_agreement")
                .append(getContext().getString(R.string.secret_rcmd_dialog_content_5))
                .create();
    }

    @Override
    public void show() {
        super.show();
    }

    /* 忽略物理返回键 */
    @Override
    public void onBackPressed() {
        return;
    }


    /**
     * choice is set before dismiss, so anything that reacts to the dismissal can already read the
     * result.
     */
    @OnClick({R.id.dialog_secret_rcmd_cancle, R.id.dialog_secret_rcmd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_secret_rcmd_cancle:
                choice = 0;
                dismiss();
                break;
            case R.id.dialog_secret_rcmd_submit:
                choice = 1;
                dismiss();
                break;
            default:
                break;
        }
    }
}
