/*
 * Second confirmation dialog that shows a fixed title and body from string resources. It records
 * in choice which button closed it: -1 before any press, 0 for cancel, 1 for submit. The back key
 * and outside taps cannot close it, so it ends only through one of its two buttons or a direct
 * dismiss call.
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

/**
 * 敏感推荐授权框 二次确认
 */

@SuppressWarnings("ConstantConditions")
public class DialogForSecretRecommedDoubleCheck extends Dialog {

    // 弹框选择结果
    public int choice = -1;
    @Bind(R.id.dialog_secret_rcmd_title)
    public TextView titleView;
    @Bind(R.id.dialog_secret_rcmd_content)
    public TextView contentView;

    public DialogForSecretRecommedDoubleCheck(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_secret_recommend_double_check);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_ffffff_corner_8));
        }
        // Bound after setContentView and before the setText calls, which need titleView and
        // contentView filled in.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        titleView.setText(R.string.secret_rcmd_double_check_dialog_title);
        contentView.setText(R.string.secret_rcmd_double_check_dialog_content);
    }
    /* 忽略物理返回键 */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * choice is written before dismiss, so a dismiss listener already sees the result.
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
