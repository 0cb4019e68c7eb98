/*
 * Hosts a CustomWebView for web pages and routes its events. On the first onCreateView it inflates
 * the layout. initViews then builds the WebView Config from the subclass's interface name, user
 * agent and cookies, adds a URL filter and a bridge created on demand, and loads the stored URL.
 * Page start, finish and SSL errors drive the loading view, and link navigation is handed to a
 * Loader. When a page finishes, its page data is pulled through the bridge back into
 * reportStartApp. setUrl and setBridge take part in that setup only if they are called before the
 * view is created.
 */
package com.selledex.hybrid.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.selledex.hybrid.R;
import com.selledex.uikit.view.LoadingStatusView;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DefaultUrlFilter;
import unnamed.Loader;
import unnamed.UrlFilter;

/**
 * 加载H5页面的基础Fragment
 */
public abstract class GMHybridFragment extends Fragment implements
        Loader.LoaderListener, CustomWebView.Listener, JsBridge.OnLoadWebDataListener {
    private final String logTag = "webview";
    /**
     * Kept across onCreateView calls so the WebView and its page survive until onDestroyView
     * clears it.
     */
    public View rootView = null;
    private CustomWebView webView;
    private LoadingStatusView loadingView;
    private String pageTitle = null;
    private String url = null;
    private JsBridge.OnLoadWebDataListener dataListener = null;
    private TitleListener titleListener;
    private String fragmentKey = null;
    private String jsInterfaceName = null;
    private String userAgent = null;
    private Loader loader = null;
    private JsBridge bridge = null;
    private UrlFilter urlValidator = null;
    private InitCallback initCallback;

    public GMHybridFragment() {
    }

    public GMHybridFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    public GMHybridFragment setLoader(Loader loader) {
        this.loader = loader;
        return this;
    }

    /**
     * Called on demand from shouldOverrideUrl only when no Loader was set; subclasses may override
     * it to supply their own.
     */
    public Loader createLoader() {
        return new Loader();
    }

    public GMHybridFragment setBridge(JsBridge bridge) {
        this.bridge = bridge;
        return this;
    }

    /**
     * Used by initViews only when no bridge was set; the bridge is bound to this fragment and its
     * host activity.
     */
    public JsBridge createBridge() {
        return new JsBridge(getActivity(), this);
    }

    public UrlFilter createUrlValidator() {
        return new DefaultUrlFilter();
    }

    public GMHybridFragment setTitleListener(TitleListener listener) {
        this.titleListener = listener;
        return this;
    }

    public GMHybridFragment loadInitialUrl() {
        loadPage(url);
        return this;
    }

    public GMHybridFragment loadUrl(String url) {
        loadPage(url);
        return this;
    }

    public CustomWebView getWebView() {
        return webView;
    }

    public final void setDataListener(JsBridge.OnLoadWebDataListener listener) {
        this.dataListener = listener;
    }

    /**
     * javascript: URLs go to the WebView unchanged. http and https URLs load only when the filter
     * accepts them, with the extra parameters appended. An empty URL or any other scheme is
     * ignored.
     */
    private final void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("javascript:")) {
            webView.loadUrl(url);
            return;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (!urlValidator.accept(url)) {
                return;
            }
            webView.loadUrl(appendParams(url));
        }
    }

    public interface TitleListener {
        void onTitleReceived(String title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen once per view lifetime. On a later call the same view is
        // returned after being detached from any old parent, because a view must be detached
        // before it can be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hybrid_fragment_webview, null);
            initViews();
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    protected void initViews() {
        webView = (CustomWebView) rootView.findViewById(R.id.webview);
        loadingView = (LoadingStatusView) rootView.findViewById(R.id.loading_view);
        fragmentKey = getFragmentKey();
        jsInterfaceName = getJsInterfaceName();
        userAgent = getUserAgent();
        if (urlValidator == null) {
            urlValidator = createUrlValidator();
        }
        if (bridge == null) {
            bridge = createBridge();
        }
        // setConfig applies the settings at once, so the filter and bridge created above must
        // exist before this call.
        webView.setConfig(new CustomWebView.Config()
                .setDataListener(this)
                .setListener(this)
                .setUserAgent(userAgent)
                .setCookies(getCookies())
                .setUrlValidator(urlValidator)
                .setBridge(bridge, jsInterfaceName));
        webView.setListener(this);
        loadingView.setVisibility(View.VISIBLE);

        if (this.initCallback != null) {
            this.initCallback.onInit();
        }
        loadPage(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the WebView and dropping rootView makes the next onCreateView inflate and
        // configure a fresh one.
        webView.destroy();
        rootView = null;
    }

    @Override
    @CallSuper
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        if (null != loadingView) {
            loadingView.loading();
        }
    }

    @Override
    @CallSuper
    public void onPageFinished(WebView view, String url) {
        // After the title is reported, the script below runs in the page and calls the bridge's
        // handleMessage. That method skips empty text or the text undefined and otherwise delivers
        // the JSON to reportStartApp.
        if (titleListener != null) {
            titleListener.onTitleReceived(view.getTitle());
        }

        // 把页面的 window.GLOBAL.pagedata 传回 JsBridge.handleMessage
        webView.loadUrl("javascript:window." + jsInterfaceName + ".handleMessage(JSON.stringify(window.GLOBAL.pagedata))");

        if (null != loadingView) {
            loadingView.loadSuccess();
        }
    }


    @Override
    @CallSuper
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (null != loadingView) {
            loadingView.loadFailed();
        }
    }


    @Override
    @CallSuper
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Navigations are logged except for URLs that contain either of the two listed hosts.
        if (!url.contains("service-one.example") && !url.contains("service-two.example")) {
            Log.d(logTag, "shouldOverrideUrlLoading：" + url);
        }

        // The Loader is rewired with this fragment, its key and its filter on every navigation, so
        // a Loader set later through setLoader is configured before first use; its result decides
        // whether the WebView skips the load.
        if (this.loader == null) {
            this.loader = createLoader();
        }
        this.loader.setListener(this);
        this.loader.setFragmentKey(this.fragmentKey);
        this.loader.setUrlValidator(this.urlValidator);

        return this.loader.shouldOverrideUrl(getActivity(), url);
    }

    @Override
    @CallSuper
    public void onLoadRequest(String url) {
        loadPage(url);
    }


    @Override
    @CallSuper
    public void reportStartApp(String s) {
        // Stores the page data JSON delivered by the bridge in pageTitle, then forwards it to the
        // external data listener.
        pageTitle = s;
        if (dataListener != null) {
            dataListener.reportStartApp(s);
        }
    }

    public abstract String getJsInterfaceName();

    public abstract String getFragmentKey();

    public abstract List<HttpCookie> getCookies();

    public abstract String getUserAgent();

    public ConcurrentHashMap<String, String> getParams() {
        return null;
    }

    /**
     * Appends each getParams entry as key=value joined by &, starting with & if the URL already
     * has a query and with ? otherwise; values are not encoded, and key order follows the map.
     * Example: x?y=1 with {a=1,b=2} gives x?y=1&a=1&b=2 or x?y=1&b=2&a=1.
     */
    public String appendParams(String url) {
        if (url == null) return null;
        ConcurrentHashMap<String, String> paramsMap = getParams();
        if (paramsMap == null) return url;
        List<String> keyList = new ArrayList<>(paramsMap.keySet());
        if (keyList.size() == 0) return url;
        StringBuilder paramsUrl = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            if (i == keyList.size() - 1) {
                paramsUrl.append(keyList.get(i) + "=" + paramsMap.get(keyList.get(i)));
            } else {
                paramsUrl.append(keyList.get(i) + "=" + paramsMap.get(keyList.get(i)));
                paramsUrl.append("&");
            }
        }
        return url + (url.contains("?") ? "&" : "?") + paramsUrl.toString();
    }

    public interface InitCallback {
        void onInit();
    }
}
