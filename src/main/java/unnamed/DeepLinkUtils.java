package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkUtils {

    public static void openDeepLink(Context context, String href){
        if (TextUtils.isEmpty(href)) {
            return;
        }
        //仅处理 gmdoctor 协议的链接

        if (href.startsWith("gmdoctor://")) {
            try {
                // NEW_TASK lets startActivity work from a non-Activity context. A failure such as
                // no matching activity is caught and only printed.
                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(href)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public static Uri buildUri(String type, String path, HashMap<String, String> params) {
        if (params == null) return null;

        StringBuffer sb = new StringBuffer();
        sb.append(type).append("://").append(path).append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // A map of {a=1, b=2} gives "a=1&b=2&" before trimming, in HashMap iteration order,
            // which is not fixed.
            sb.append(key).append("=").append(value).append("&");
        }
        String url = sb.toString();
        if (url.endsWith("&")) {
            url = url.substring(0, url.lastIndexOf("&"));
        }
        return Uri.parse(url);
    }


}
