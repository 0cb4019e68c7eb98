/*
 * Verifies an order using its order number and password. onCreate styles the two digits-only input
 * fields and wires the back and verify buttons. The verify button records a tracking event and
 * calls submitVerify, which checks that a password was typed, shows a progress dialog and sends
 * order_id and pwd through TopicApi.verifyOrder. Each response callback dismisses the dialog
 * before reporting the result. Status 0 shows a success toast and closes the screen, status 100
 * shows the server's message or a default failure text, and every other outcome shows the default
 * failure text.
 */
package com.selledex.doctor.module.order.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.EditTextClearView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

import unnamed.ToastUtils;
import unnamed.TopicApi;

/**
 *@描   述：兼容老接口 订单核销页面
 */

public class OrderVerifyOldActivity extends GMActivity implements View.OnClickListener {
    /**
     * Order number input; its trimmed text is sent as order_id.
     */
    private EditTextClearView orderIdView;
    /**
     * Password input; its trimmed text is sent as pwd and is the only field submitVerify requires.
     */
    private EditTextClearView passwordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_verify_old);

        ((TextView) findViewById(R.id.txt_titlebar_center)).setText(R.string.manage_hexiao);
        // 输入框的一些状态属性：背景 颜色 是否清除等
        orderIdView = (EditTextClearView) findViewById(R.id.edt_order_no);
        // Both inputs are set up the same way: the view's search icon is hidden, the keyboard is
        // numeric, a hint and text colors are set, and both the wrapper background and its own
        // background color are made transparent.
        orderIdView.setIvSearchVisible(View.GONE);
        orderIdView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        orderIdView.getEditText().setHint(R.string.order_id);
        orderIdView.getEditText().setTextColor(getResources().getColor(R.color.black_1c1c1c));
        orderIdView.getEditText().setHintTextColor(getResources().getColor(R.color.black_B4B6BD));
        orderIdView.setBackgroundResource(android.R.color.transparent);
        orderIdView.setBackGroundColor(Color.TRANSPARENT);

        // Same styling as the order number field, except for the password hint.
        passwordView = (EditTextClearView) findViewById(R.id.edt_order_password);
        passwordView.setIvSearchVisible(View.GONE);
        passwordView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordView.getEditText().setHint(R.string.order_password);
        passwordView.getEditText().setTextColor(getResources().getColor(R.color.black_1c1c1c));
        passwordView.getEditText().setHintTextColor(getResources().getColor(R.color.black_B4B6BD));
        passwordView.setBackgroundResource(android.R.color.transparent);
        passwordView.setBackGroundColor(Color.TRANSPARENT);

        findViewById(R.id.btn_titlebar_left).setOnClickListener(this);
        findViewById(R.id.btn_order_verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_titlebar_left:
                // Skips finish when the activity is already closing.
                if (!isFinishing())
                    finish();
                break;
            case R.id.btn_order_verify:
                // Uses the same tracking event name as the verify button on OrderHomeFragment.
                trackEvent("Verify_OrderPage");
                submitVerify();
                break;
            default:
                break;
        }
    }

    private void submitVerify() {
        // Only the password is checked before sending; an empty one stops here with a toast, and
        // no dialog or request is made.
        String password = passwordView.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, R.string.manage_input_password);
            return;
        }

        String orderId = orderIdView.getEditText().getText().toString().trim();
        // This dialog is dismissed first thing in each of the three response callbacks.
        showProgressDialog();

        RequestParams requestParams = new RequestParams();
        requestParams.put("order_id", orderId);
        requestParams.put("pwd", password);
        TopicApi.verifyOrder(mContext, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Success closes the screen straight after the toast, returning to whatever
                    // opened it.
                    if (status == 0) {
                        ToastUtils.show(mContext, R.string.hexiao_success);
                        finish();
                        return;
                    } else if (status == 100) {
                        String message = jsonObject.optString("message");
                        if (TextUtils.isEmpty(message))
                            message = getString(R.string.hexiao_failed);
                        ToastUtils.show(mContext, message);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any status other than 0 or 100, and for responses that cannot be
                // parsed.
                ToastUtils.show(mContext, R.string.hexiao_failed);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Transport failures in either overload end in the same default failure toast.
                dismissProgressDialog();
                ToastUtils.show(mContext, R.string.hexiao_failed);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, String content) {
                dismissProgressDialog();
                ToastUtils.show(mContext, R.string.hexiao_failed);
            }
        });
    }

}
