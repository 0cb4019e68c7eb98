/*
 * Joins the configured base URL and a relative path by plain concatenation, adding no separator,
 * so the path must not start with a slash unless the base URL lacks one.
 */
package unnamed;

/**
 * 拼接服务端页面的完整地址
 */
public class UrlBuilder {

    /**
     * The path is relative to the base URL, e.g. "api/client/pages/about".
     */
    public static String build(String path) {
        return AppConfig2.baseUrl() + path;
    }
}
