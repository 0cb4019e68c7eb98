/*
 * Decides what a web view does with each URL it is about to open, and always claims the navigation
 * itself. shouldOverrideUrl records the current activity and then calls handleUrl to route the
 * URL. Later ACTION_VIEW launches use that recorded activity, so a handleUrl call made before any
 * shouldOverrideUrl cannot start activities.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * H5 页面里的链接跳转：白名单内的 http(s) 地址交给 LoaderListener 在当前页面加载，
 * 其他地址（App 协议 fragmentKey://、tel: 等）用 ACTION_VIEW 交给系统或 App 内的页面打开。
 * 子类覆盖 handleUrl 处理自己的链接，其余调用 super.handleUrl。
 */
public class Loader {

    public interface LoaderListener {
        void onLoadRequest(String url);
    }

    private LoaderListener listener;
    private String fragmentKey;
    private UrlFilter urlValidator;
    private Activity activity;

    public Loader setListener(LoaderListener listener) {
        this.listener = listener;
        return this;
    }

    public Loader setFragmentKey(String fragmentKey) {
        this.fragmentKey = fragmentKey;
        return this;
    }

    public Loader setUrlValidator(UrlFilter urlValidator) {
        this.urlValidator = urlValidator;
        return this;
    }

    public String getFragmentKey() {
        return fragmentKey;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * WebView 的 shouldOverrideUrlLoading；返回 true 表示链接已处理
     */
    public boolean shouldOverrideUrl(Activity activity, String url) {
        this.activity = activity;
        return handleUrl(url);
    }

    public boolean handleUrl(String url) {
        // An empty URL is swallowed: it is reported as handled and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Web URLs are consumed even when there is no listener or the filter rejects them, so
            // a rejected link goes nowhere.
            if (listener != null && (urlValidator == null || urlValidator.accept(url))) {
                listener.onLoadRequest(url);
            }
            return true;
        }
        // Covers every other scheme, including a null scheme from a relative URL; when no activity
        // can handle it, the exception is only printed.
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
