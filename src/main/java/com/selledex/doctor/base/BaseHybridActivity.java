/*
 * Hosts a web page in a custom web view under a top bar with left, right, close and share
 * controls, and leaves the page's content and behaviour to subclasses. On creation the base class
 * first parses the intent (which can reach onUriReceived or onIntentReceived), then this class
 * inflates the layout, wires the views, and asks getUrl for the address to load. An empty address
 * finishes the activity. A new intent reloads through the same path. Taps, retry requests from the
 * loading view and messages from the web view are routed back into subclass hooks or the last
 * loaded address.
 */
package com.selledex.doctor.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.common.view.CustomWebView;
import com.selledex.doctor.common.view.LoadingStatusView;

import unnamed.ShowMessageRunnable;

/**
 * WebView加载Activity
 */
public abstract class BaseHybridActivity extends GMActivity implements View.OnClickListener, CustomWebView.JsCallback,
        LoadingStatusView.LoadingCallback
{
    protected CustomWebView webView;
    protected TextView    leftText;
    protected TextView    rightText;
    /**
     * Last address returned by getUrl; reused by the retry callback.
     */
    private   String      url;
    private   ImageView   actionImage;

    private LoadingStatusView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid);
        initViews();
        // Must follow initViews, because loading needs webView and the title view already bound.
        loadContent();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The superclass has already stored and dispatched the new intent, so getUrl can read data
        // that arrived with it before the page is reloaded.
        loadContent();
    }

    /**
     * 更新标题
     */
    public static void refreshTitle(BaseHybridActivity activity)
    {
        // Static entry point that lets other code refresh the title of a given instance, since
        // updateTitle itself is private.
        activity.updateTitle();
    }

    private void initViews()
    {
        loadingView = (LoadingStatusView) findViewById(R.id.loadingview);
        loadingView.setCallback(this);
        webView = (CustomWebView) findViewById(R.id.webview);
        // Hands the loading view to the web view; the loading view calls back into clickReLoading
        // on this activity.
        webView.setLoadingView(loadingView);
        webView.setJsCallBack(this);
        leftText = (TextView) findViewById(R.id.btn_left);
        leftText.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.btn_right);
        rightText.setOnClickListener(this);
        actionImage = (ImageView) findViewById(R.id.img_action);
        actionImage.setImageResource(R.drawable.ic_topbar_share);
        actionImage.setVisibility(View.VISIBLE);

        findViewById(R.id.btn_close).setOnClickListener(this);
        actionImage.setOnClickListener(this);
        // The divider's visibility is set once here, so a subclass's showDivider answer is read
        // only when the views are created.
        if (showDivider())
        {
            findViewById(R.id.divLine).setVisibility(View.VISIBLE);
        } else
        {
            findViewById(R.id.divLine).setVisibility(View.GONE);
        }
    }

    private void loadContent()
    {
        url = getUrl();
        if (TextUtils.isEmpty(url))
        {
            // Closes the page when getUrl returns null or an empty string; no load or title update
            // happens in that case.
            finish();
        } else
        {
            webView.loadUrl(url);
            updateTitle();
        }
    }

    private void updateTitle()
    {
        // An empty or null title keeps whatever text the title view already has; getPageTitle is
        // called twice, so it should return the same value each time.
        if (!TextUtils.isEmpty(getPageTitle()))
        {
            ((TextView) findViewById(R.id.title)).setText(getPageTitle());
        }
    }

    @Override
    public void handlerMsg(String msg)
    {
        // Posts the message to the main thread, whichever thread the web view callback arrives on.
        runOnUiThread(new ShowMessageRunnable(this, msg));
    }

    @Override
    public void clickReLoading()
    {
        // Retries the last address; it is empty only when loadContent finished the activity.
        if (!TextUtils.isEmpty(url))
        {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case (R.id.btn_close):
            {
                // Close reports a cancelled result, and finish adds the center-to-right exit
                // animation from the base class.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            }
            case (R.id.btn_left):
            {
                onLeftClick();
                break;
            }
            case (R.id.btn_right):
            {
                onRightClick();
                break;
            }
            case (R.id.img_action):
            {
                onShareClick();
                break;
            }

        }
    }

    /**
     * 左边按钮点击
     */
    public abstract void onLeftClick();

    /**
     * 右边按钮点击
     */
    public abstract void onRightClick();

    /**
     * 分享按钮点击
     */
    public abstract void onShareClick();

    /**
     * 是否显示分割线
     */
    public abstract boolean showDivider();

    /**
     * 返回要加载的url, 为空则关闭页面
     */
    public abstract String getUrl();

    public abstract String getPageTitle();

    public abstract void showMessage(String msg);
}
