/*
 * Exposed to page JavaScript so that a page can send its data back to the app. handleMessage
 * receives text on the WebView's JavaScript thread, tells an optional observer, and posts delivery
 * to the data listener through a Handler. The listener therefore runs on the thread whose looper
 * the bridge was created on.
 */
package com.selledex.hybrid.core;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * JS调用Java接口类
 */
@Keep
public class JsBridge {
    public JsBridge.OnLoadWebDataListener mOnLoadWebDataListener = null;
    public Context mContext = null;
    /**
     * Created with the constructing thread's looper, so the bridge must be built on a thread that
     * has a looper, such as the main thread in createBridge.
     */
    public Handler mHandler = new Handler();
    public GMHybridFragment mFragment = null;

    public JsBridge setOnMethodInvokeObserve(MethodObserver methodInvokeObserve) {
        this.methodObserve = methodInvokeObserve;
        return this;
    }

    public MethodObserver methodObserve = null;

    public interface MethodObserver {
        void onMethodInvoke(String method, Object[] args);
    }

    public JsBridge(@NonNull Context context, @NonNull GMHybridFragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
    }

    public interface OnLoadWebDataListener {
        void reportStartApp(String jsonPageData);
    }

    public JsBridge setOnLoadWebDataListener(JsBridge.OnLoadWebDataListener listener) {
        mOnLoadWebDataListener = listener;
        return this;
    }

    @JavascriptInterface
    public void handleMessage(final String message) {
        // Empty text and the literal undefined are dropped before the observer or listener sees
        // them.
        if (TextUtils.isEmpty(message) || message.equals("undefined")) {
            return;
        }

        noticeMethodObserver("handleMessage", new Object[]{message});
        if (mOnLoadWebDataListener != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnLoadWebDataListener.reportStartApp(message);
                }
            });
        }
    }

    protected final void noticeMethodObserver(String methodName, Object[] params) {
        if (methodObserve != null) {
            methodObserve.onMethodInvoke(methodName, params);
        }
    }

    public void runOnUiThread(Runnable task) {
        this.mHandler.post(task);
    }
}
