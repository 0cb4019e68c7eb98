/*
 * Accepts a URL only when it parses to an http or https scheme, in any letter case, with a
 * non-empty host; null, empty and relative strings are rejected.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 默认白名单：只接受有主机名的 http、https 地址。
 */
public class DefaultUrlFilter implements UrlFilter {

    @Override
    public boolean accept(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
