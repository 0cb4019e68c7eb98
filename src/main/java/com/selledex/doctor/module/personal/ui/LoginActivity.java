/*
 * Drives the phone-plus-verification-code login page. onCreate sets up the phone and code fields,
 * the register link and the buttons with this activity as click listener, and attaches a text
 * watcher to each field. Asking for a code and logging in both check the phone length, then post
 * RequestParams through TopicApi with the loading indicator shown and leave the reply to a
 * response handler. handleResponseError turns a failed reply into either a register prompt or a
 * toast.
 */
package com.selledex.doctor.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.domain.GMResponse;
import com.selledex.doctor.common.view.EditTextClearView;
import com.selledex.doctor.common.view.WMDialog;
import com.selledex.doctor.utils.NetStatusUtils;
import com.loopj.android.http.RequestParams;

import unnamed.TopicApi;
import unnamed.PhoneTextWatcher;
import unnamed.PasswordTextWatcher;
import unnamed.VerifyCodeResponseHandler;
import unnamed.LoginResponseHandler;
import unnamed.RegisterDialogItemListener;
import unnamed.CodeCountDownTimer;
import unnamed.Md5Util;
import unnamed.ToastUtils;

/**
 * 登录页的控制器.
 */
public class LoginActivity extends GMActivity implements View.OnClickListener {
	private EditTextClearView phoneInput;
	private EditTextClearView passwordInput;
	private Button loginButton;
	private Button getCodeButton;
	/**
	 * Built in the constructor with 60 * 1000 = 60000 ms in total and a 1000 ms step, which is 60
	 * one-second ticks; it receives this activity.
	 */
	private CodeCountDownTimer countDownTimer;

	public LoginActivity() {
		super();
		countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modyzer_activity_login);
		// init title
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.login_title_bar));
		// init register link
		TextView doctorRegister = (TextView) findViewById(R.id.tv_submit);
		doctorRegister.setText(getResources().getString(R.string.doctor_register));
		doctorRegister.setOnClickListener(this);

		// init login button
		loginButton = (Button) findViewById(R.id.btn_login_ok);
		// The login button starts disabled; in this class only updateLoginButton turns it on, and
		// only for non-blank text.
		loginButton.setEnabled(false);

		// init phone number input
		phoneInput = (EditTextClearView) findViewById(R.id.et_phone);
		// set search icon gone
		phoneInput.setIvSearchVisible(View.GONE);
		// set phone number EditTestView input type  phone
		phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// set phone EditText hint
		phoneInput.getEditText().setHint(R.string.login_input_phone_hint);
		// set phone EditText text color
		phoneInput.getEditText().setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
		// set phone EditText hint color
		phoneInput.getEditText().setHintTextColor(getResources().getColor(R.color.primary_text_default_material_light));
		//EditText设置背景为透明
		phoneInput.setBackgroundResource(android.R.color.transparent);
		//设置EditTextView背景透明
		phoneInput.setBackGroundColor(0);

		// init verification number input
		passwordInput = (EditTextClearView) findViewById(R.id.et_login_password);
		// set InputType number
		passwordInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// set search icon gone
		passwordInput.setIvSearchVisible(View.GONE);
		//EditText设置背景为透明
		passwordInput.setBackgroundResource(android.R.color.transparent);
		passwordInput.getEditText().setHint(R.string.login_input_verification_hint);
		// set verification EditText text color
		passwordInput.getEditText().setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
		// set verification EditText hint color
		passwordInput.getEditText().setHintTextColor(getResources().getColor(R.color.primary_text_default_material_light));
		//设置EditTextView背景透明
		passwordInput.setBackGroundColor(0);

		// init get verification number button
		getCodeButton = (Button) findViewById(R.id.btn_get_code);

		loginButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);

		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	/**
	 * 根据输入内容控制获取验证码按钮是否可点击.
	 *
	 * @param s
	 *            输入的文本
	 */
	private void updateGetCodeButton(String s) {
		// Blank input counts as empty after trim: "   " disables the button just like null or "",
		// while "1" enables it.
		if (s == null || s.trim().length() == 0) {
			// still disable
			getCodeButton.setEnabled(false);
		} else {
			getCodeButton.setEnabled(true);
		}
	}

	/**
	 * 根据输入内容控制登录按钮是否可点击.
	 *
	 * @param s
	 *            输入的文本
	 */
	private void updateLoginButton(String s) {
		// Same rule as updateGetCodeButton, applied to the login button instead.
		if (s == null || s.trim().length() == 0) {
			// still disable
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens registration in the web view activity with a relative path, which that
			// activity turns into a full URL.
			case R.id.tv_submit:
				// start web view control
				startActivity(new Intent(this, PersonalWebViewActivity.class).putExtra("info", "/api/doctor/register"));
				break;
			case R.id.iv_back:
				if (!isFinishing()) {
					finish();
				}
				break;
			case R.id.btn_get_code:
				//获取手机输入的内容
				String phone = phoneInput.getEditText().getText().toString();
				// The raw, untrimmed text must be exactly 11 characters: "13800000000" passes,
				// while a 10-digit number or 11 digits plus a trailing space (12 characters) gets
				// a toast and no request is sent.
				if (phone.length() != 11) {
					ToastUtils.show(this, R.string.login_phone_error_msg);
					return;
				}
				requestVerifyCode(phone);
				break;
			case R.id.btn_login_ok:
				//登陆按钮，必须validate
				//手机号11位、密码不等于0 均为true
				String inputPhoneNumber = phoneInput.getEditText().getText().toString();
				String inputVerification = passwordInput.getEditText().getText().toString();
				if (inputPhoneNumber.length() != 11) {
					ToastUtils.show(this, R.string.login_phone_error_msg);
					return;
				} else if (inputVerification == null || inputVerification.trim().length() == 0) {
					// Only a blank code is rejected here; its length and digits are left to the
					// server.
					ToastUtils.show(this, R.string.verification_code_input_null_hint);
					return;
				} else if (!NetStatusUtils.isNetworkAvailable(this)) {//判断网络
					// The network is checked only on login, not when requesting a code; here the
					// toast is shown and the switch simply breaks.
					ToastUtils.show(this, R.string.http_error);
				} else {
					hideKeyboard();
					login(inputPhoneNumber, inputVerification);
				}
				break;
		}
	}

	private void requestVerifyCode(String phone) {
		RequestParams param = new RequestParams();
		// Both the phone value and the verifier are built from the trimmed text, so the hash
		// covers the same string the server receives.
		param.put("phone", phone.trim());
		// verifier: md5(手机号 + 盐值)，供服务器校验
		param.put("verifier", Md5Util.md5(phone.trim() + "YOUR_VERIFIER_SALT"));
		// Nothing in this method hides the loading indicator again; the handler receives this
		// activity and the context.
		showLoading();
		TopicApi.getVerifyCode(context, param,
				new VerifyCodeResponseHandler(LoginActivity.this, context));

	}


	private void login(String phone, String verification) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("phone", phone.trim());
		// The verification code is sent trimmed under the "password" key.
		requestParams.put("password", verification.trim());
		showLoading();
		// The handler receives this activity and the phone exactly as typed, untrimmed.
		TopicApi.login(context, requestParams, new LoginResponseHandler(this, phone));
	}

	/**
	 * 处理服务器不成功的响应
	 *
	 * @param response 服务器不成功响应体
	 */
	private void handleResponseError(GMResponse<String> response) {
		// error_code 30002 opens a two-button dialog (not for now, OK) whose clicks go to
		// RegisterDialogItemListener; any other code shows the server's message as a toast.
		switch (response.error_code) {
			case 30002:
				//提示用户注册
				WMDialog wmDialog = new WMDialog(this, R.string.title_dialog_tips, R.string.message_dialog_user_not_existent);
				wmDialog.setItemStrings(new int[]{R.string.not_for_now, R.string.OK});
				wmDialog.setOnItemClickListener(new RegisterDialogItemListener(this, wmDialog));
				wmDialog.show();
				break;
			default:
				ToastUtils.show(this, response.message);
		}
	}
}
