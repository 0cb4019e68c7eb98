/*
 * Shows a two-button sheet that shares a web page to WeChat or WeChat Moments on behalf of a page
 * in a WebView, and reports the outcome back to that page. A tap shares using the ShareBean given
 * through setShareParams and closes the sheet at once. The ShareSDK callbacks then show a toast
 * and call the page's gm.util.wechatShare function on the UI thread of the Activity context.
 */
package com.selledex.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Keep;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selledex.share.bean.ShareBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ToastUtils;

/**
 * Weixin Share pop
 */
@Keep
public class DialogForWXShare extends Dialog implements View.OnClickListener, PlatformActionListener {

    private final String SITE_URL = "http://www.site.example/";
    private Context mContext;
    private ShareBean mShareBean;
    private WebView mWebView;
    public DialogForWXShare(Context context, WebView webView) {
        this(context, webView, R.style.dialog_share);
    }

    public DialogForWXShare(Context context, WebView webView, int theme) {
        super(context, theme);
        this.mContext = context;
        this.mWebView = webView;
        init();
    }

    public void init() {
        setContentView(R.layout.gm_dialog_layout_share_wx);
        findViewById(R.id.share_tv_wechat).setOnClickListener(this);
        findViewById(R.id.share_tv_wechat_moments).setOnClickListener(this);
        // Tapping the root backdrop closes the sheet; share_ll_content gets a listener with no
        // action so taps on the content are consumed there instead of reaching the root.
        findViewById(R.id.share_rl_root).setOnClickListener(this);
        findViewById(R.id.share_ll_content).setOnClickListener(this);
    }

    @Override
    public void show() {
        // Exceptions while showing are printed and swallowed, so the caller never sees a failed
        // show.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Handler mHandler = new Handler();

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.share_tv_wechat) {
            share(Wechat.NAME);
            // dismiss runs right after the share call, so results arrive after the sheet is gone;
            // the callbacks still use the stored context and WebView.
            dismiss();
        } else if (viewId == R.id.share_tv_wechat_moments) {
            share(WechatMoments.NAME);
            dismiss();
        } else if (viewId == R.id.share_rl_root) {
            dismiss();
        }
    }

    public DialogForWXShare setShareParams(ShareBean shareBean) {
        this.mShareBean = shareBean;
        return this;
    }

    /**
     * Does nothing until setShareParams has given a bean. Both platforms get a web page share with
     * the bean's url and image; the text comes from the wechat or wechatline entry.
     */
    private void share(String platformName) {
        if (mShareBean == null) {
            return;
        }
        if (mContext == null) return;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setSite(mContext.getString(R.string.app_name));
        sp.setSiteUrl(SITE_URL);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(mShareBean.url);
        sp.setImageUrl(mShareBean.image);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        if (Wechat.NAME.equals(platformName)) {
            platform.share(getWechatParams(sp));
        } else if (WechatMoments.NAME.equals(platformName)) {
            platform.share(getWechatMomentsParams(sp));
        }
    }

    private Platform.ShareParams getWechatParams(Platform.ShareParams sp) {
        sp.setTitle(mShareBean.wechat.title);
        sp.setText(mShareBean.wechat.content);
        return sp;
    }

    private Platform.ShareParams getWechatMomentsParams(Platform.ShareParams sp) {
        sp.setTitle(mShareBean.wechatline.content);
        return sp;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(final Platform platform, int i) {
        // State codes sent to the page: 1 complete, 2 error, 3 cancel.
        showToastOnMainThread(R.string.dialog_share_cancel);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsCallBack(3, platform.getName());
            }
        });
    }

    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> arg2) {
        showToastOnMainThread(R.string.dialog_share_success);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsCallBack(1, platform.getName());
            }
        });
    }

    @Override
    public void onError(final Platform platform, int i, Throwable throwable) {
        showToastOnMainThread(R.string.dialog_share_failure);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsCallBack(2, platform.getName());
            }
        });
    }

    /**
     * Posts the toast through the Activity so it runs on the UI thread whatever thread the
     * callback came from.
     */
    private void showToastOnMainThread(final int resId) {
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(mContext.getString(resId));
                }
            });
        } catch (Exception e) {
            // the context may not be an Activity; the toast is skipped
        }
    }

    /**
     * Turns the platform name into the page's label, wechatSession or wechatTimeline, other names
     * passing through unchanged, and calls gm.util.wechatShare with an object such as state 1 and
     * type wechatSession. Errors while building or loading are printed, not thrown.
     */
    private void jsCallBack(int state, String type) {
        if (mWebView == null) {
            return;
        }
        try {
            if (type.equals(Wechat.NAME)) {
                type = "wechatSession";
            } else if (type.equals(WechatMoments.NAME)) {
                type = "wechatTimeline";
            }
            Map<String, Object> map = new HashMap<>();
            map.put("state", state);
            map.put("type", type);
            JSONObject jsonObject = new JSONObject(map);

            // The object is written as a JavaScript literal and wrapped in JSON.stringify, so the
            // page function receives a JSON string.
            mWebView.loadUrl("javascript:gm.util.wechatShare(JSON.stringify(" + jsonObject.toString() + "))");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView calls belong on its UI thread, so jsCallBack is routed through the Activity; with a
     * non-Activity context the exception is printed and the page is not told.
     */
    private void runOnUiThread(Runnable runnable) {
        try {
            ((Activity) mContext).runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
