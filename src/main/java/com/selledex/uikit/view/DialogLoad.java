/*
 * Shows a bare spinner while something loads: a dialog with no title whose content is a single
 * ProgressBar over a transparent window background. A touch outside does not dismiss it.
 */
package com.selledex.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.selledex.uikit.R;

/**
 * 加载中的转圈对话框：透明背景，点外面不消失，返回键可以取消。
 */
public class DialogLoad extends Dialog {

    public DialogLoad(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are disabled; Dialog stays cancelable by default, so the back key
        // still cancels.
        setCanceledOnTouchOutside(false);
    }
}
