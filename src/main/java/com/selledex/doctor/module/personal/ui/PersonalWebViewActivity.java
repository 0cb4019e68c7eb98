/*
 * Loads the web page named by the "info" extra into a CustomWebView. loadPage builds the URL: a
 * value without "http" in it is treated as a path and prefixed with the base URL, and in both
 * cases the stored user uid is appended as a query. onNewIntent replaces the intent and calls
 * loadPage again, so a reused instance shows the new page.
 */
package com.selledex.doctor.module.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.CustomWebView;
import com.selledex.doctor.common.view.LoadingStatusView;

import unnamed.CookieHelper;
import unnamed.WebViewChromeClient;
import unnamed.WebViewLoadingCallback;
import unnamed.PreferenceHelper;

public class PersonalWebViewActivity extends GMActivity implements View.OnClickListener {
    /**
     * web view controller.
     */
    private CustomWebView webView;
    /**
     * 记录正在加载的URL，以便出错可以点击刷新。
     */
    private String url;

    private LoadingStatusView loadingStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modyzer_activity_personal_web_view);
        //init web view.
        webView = (CustomWebView) findViewById(R.id.wv_common);
        // The cache is cleared once at creation, before any page is loaded.
        webView.clearCache(true);
        loadingStatusView = (LoadingStatusView) findViewById(R.id.wv_common_loading);
        findViewById(R.id.iv_back).setOnClickListener(this);
        loadPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        loadPage();
    }

    private void loadPage() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.app_name);
        url = getIntent().getStringExtra("info");
        // The raw extra is compared before it is rewritten into a full URL, so this check must
        // stay ahead of the concatenation below.
        if ("/api/terms_of_service/".equals(url)) {
            titleView.setText(R.string.title_terms_of_service);
        }
        // 相对路径拼接服务器地址
        if (url.indexOf("http") == -1) {
            // Example: "/api/doctor/register" becomes the base URL + "/api/doctor/register?uid=" +
            // the stored uid.
            url = CookieHelper.getBaseUrl() + url + "?uid=" + PreferenceHelper.getInstance(this).getString("user_uid", "");
        } else {
            url += "?uid=" + PreferenceHelper.getInstance(this).getString("user_uid", "");
        }
        webView.setWebChromeClient(new WebViewChromeClient(this, titleView));
        webView.setLoadingView(loadingStatusView);
        webView.loadUrl(url);
        // The retry callback is attached after the load starts and receives this activity.
        loadingStatusView.setCallback(new WebViewLoadingCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
