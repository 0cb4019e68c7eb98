/*
 * A single predicate that decides whether a page address passes.
 */
package unnamed;

/**
 * H5 页面地址白名单：只有 accept 的地址才会在 WebView 里加载、同步 Cookie。
 */
public interface UrlFilter {

    boolean accept(String url);
}
