/*
 * Entry page with login, register and terms links; onCreate also requests init data through
 * TopicApi. Register and terms open PersonalWebViewActivity with a relative path in the "info"
 * extra. Each onResume either finishes once when shouldFinish is set, or opens HomeActivity on top
 * of this page when the stored islogin flag is true.
 */
package com.selledex.doctor.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.module.HomeActivity;

import unnamed.TopicApi;
import unnamed.WelcomeResponseHandler;
import unnamed.ScreenUtils;
import unnamed.PreferenceHelper;

/**
 * 欢迎页.
 */
public class WelcomeActivity extends GMActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen mode is applied before setContentView.
		ScreenUtils.setFullScreen(this);
		setContentView(R.layout.modyzer_activity_welcome);

		findViewById(R.id.btn_login_normal).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);

		findViewById(R.id.tv_link_explain).setOnClickListener(this);

		TopicApi.requestInitData(context, new WelcomeResponseHandler(this, context));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login_normal:
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case R.id.btn_register:
				// start web view control
				startActivity(new Intent(this, PersonalWebViewActivity.class).putExtra("info", "/api/doctor/register"));
				break;
			case R.id.tv_link_explain:
				startActivity(new Intent(this, PersonalWebViewActivity.class).putExtra("info", "/api/terms_of_service/"));
		}
	}


	/**
	 * 为 true 时，下次回到本页直接关闭
	 */
	public static boolean shouldFinish = false;

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is static, so it is shared by every instance; it is reset before finish, so one
		// setting closes the page only once.
		if (shouldFinish) {
			shouldFinish = false;
			finish();
		} else {
			// 判断有没有上次的session
			boolean isLogin = PreferenceHelper.getInstance(context).getBoolean("islogin", false);
			// HomeActivity is started on top without finishing, so this page stays below it.
			if (isLogin) {
				startActivity(new Intent(this, HomeActivity.class));// 已登录的时候
			}
			// ShareSDK is initialized on each resume that does not finish the page.
			ShareSDK.initSDK(this);
		}
	}
}
