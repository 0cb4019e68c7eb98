/*
 * Wraps WebView so that one Config object sets up JavaScript, storage, the user agent, a
 * JavaScript bridge, a URL filter, page callbacks and session cookies in a single step. setConfig
 * copies the Config's values into fields and applies them at once. It must run before any http or
 * https load, because every loadUrl first writes the configured cookies for the target host
 * through the filter. Page events from the inner WebClient go to the Listener, downloads go to an
 * external viewer, and URLs that carry an injection marker are answered from the app's assets.
 */
package com.selledex.hybrid.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;

import unnamed.UrlFilter;

public class CustomWebView extends WebView {

    private String jsInterfaceName;
    private String userAgentSuffix;
    private JsBridge jsBridge;
    private UrlFilter urlValidator;
    private Context context;
    private Listener listener;
    private JsBridge.OnLoadWebDataListener webDataListener;
    /**
     * Cookies written into the CookieManager before each accepted load; a null or empty list
     * leaves the existing cookies untouched.
     */
    private List<HttpCookie> cookies;
    private Config config;

    /**
     * Copies every Config value, nulls included, over the current fields and then applies the
     * WebView settings; a later setListener call replaces only the listener.
     */
    public CustomWebView setConfig(Config config) {
        this.config = config;
        userAgentSuffix = config.userAgent;
        jsBridge = config.bridge;
        jsInterfaceName = config.jsInterfaceName;
        urlValidator = config.urlValidator;
        listener = config.listener;
        webDataListener = config.dataListener;
        cookies = config.cookies;
        applySettings(context);
        return this;
    }

    /**
     * Builder whose setters each return the same Config so calls can be chained; any value never
     * set stays null and setConfig copies it as null.
     */
    public static class Config {
        private String userAgent;
        private JsBridge.OnLoadWebDataListener dataListener;
        private Listener listener;
        private JsBridge bridge;
        private String jsInterfaceName;
        private UrlFilter urlValidator;
        private List<HttpCookie> cookies;

        public Config setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Config setBridge(JsBridge bridge, String jsInterfaceName) {
            this.bridge = bridge;
            this.jsInterfaceName = jsInterfaceName;
            return this;
        }

        public Config setUrlValidator(UrlFilter urlValidator) {
            this.urlValidator = urlValidator;
            return this;
        }

        public Config setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Config setDataListener(JsBridge.OnLoadWebDataListener dataListener) {
            this.dataListener = dataListener;
            return this;
        }

        public Config setCookies(List<HttpCookie> cookies) {
            this.cookies = cookies;
            return this;
        }
    }

    public interface Listener {
        void onReceivedSslError(WebView webView, SslErrorHandler s, SslError ss);

        void onPageFinished(WebView webView, String s);

        void onPageStarted(WebView webView, String s, Bitmap b);

        boolean shouldOverrideUrl(WebView webView, String s);
    }

    public CustomWebView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Cookies are synced before the superclass starts the load, so the first request already
     * carries them.
     */
    @Override
    public void loadUrl(String s) {
        syncCookies(context, s);
        super.loadUrl(s);
    }

    /**
     * The null check stops settings from being applied without a Config; when called from
     * setConfig, the config is already set.
     */
    private void applySettings(Context context) {
        if (config == null) {
            throw new RuntimeException("please invoke CustomWebView instance #setConfig(Config config)");
        }
        this.context = context;
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The suffix is joined directly with no separator, so any leading space must be part of
        // the configured value.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + userAgentSuffix);
        setWebViewClient(new WebClient());
        // The bridge gets the data listener before page scripts can reach it under
        // jsInterfaceName, so the Config must supply both the bridge and the name.
        jsBridge.setOnLoadWebDataListener(webDataListener);
        addJavascriptInterface(jsBridge, jsInterfaceName);
        // Downloads are not fetched in the WebView; the URL is opened with ACTION_VIEW, and
        // NEW_TASK is added because the stored context need not be an Activity.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CustomWebView.this.context.startActivity(intent);
            }
        });
    }

    public CustomWebView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Writes each configured cookie for the URL's host, but only for a non-empty http or https URL
     * that the filter accepts and that has a host; in every other case it returns without touching
     * the cookie store.
     */
    public void syncCookies(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        if (!urlValidator.accept(url)) {
            return;
        }
        Uri u = Uri.parse(url);
        String domain = u.getHost();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookies != null && cookies.size() > 0) {
            // Session cookies are cleared first, so only the current list's session values remain
            // for the load.
            cookieManager.removeSessionCookie();
            for (int i = 0; i < cookies.size(); i++) {
                HttpCookie cookie = cookies.get(i);
                String cookieString = cookie.getName() + "=" + cookie.getValue() + ";Max-Age=3600;Domain=" + domain + ";Path=/;HttpOnly";
                cookieManager.setCookie(url, cookieString);
            }
            // Flushes the cookies written above through the sync manager created at the start of
            // this method.
            CookieSyncManager.getInstance().sync();
        }
    }

    public class WebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (listener != null) {
                listener.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no listener this returns true, so the WebView itself does not load a link
            // navigation.
            if (listener != null) {
                return listener.shouldOverrideUrl(view, url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            // 将 "**injection**/" 之后的路径作为 assets 中的文件返回
            if (!TextUtils.isEmpty(url) && url.contains("**injection**/")) {
                String injectionAssets = url.substring(url.indexOf("**injection**/") + "**injection**/".length());
                // A path that could leave the assets folder keeps the default response.
                if (!isInsideAssets(injectionAssets)) {
                    return response;
                }
                try {
                    // Every asset is served with a font MIME type and UTF8 encoding; if the asset
                    // cannot be opened, the superclass's default response is returned.
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", context.getAssets().open(injectionAssets));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
    }

    /**
     * Rejects absolute paths, backslashes and any .. segment; for example, fonts/a.ttf passes,
     * while ../a.ttf, fonts/../../a and /a.ttf fail.
     */
    private static boolean isInsideAssets(String path) {
        if (path.startsWith("/") || path.contains("\\")) {
            return false;
        }
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }
}
