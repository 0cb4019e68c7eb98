// Stand-in for TuSdk's TuSdk entry class: init(context, key) keeps the application context (read
// through TuSdkContext); enableDebugLog's flag is kept (isDebugLog). The key is not checked: the
// filters and stickers here run locally.
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdk {

    private static boolean debugLog;

    private TuSdk() {
    }

    public static void init(Context context, String key) {
        TuSdkContext.setContext(context);
    }

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public static boolean isDebugLog() {
        return debugLog;
    }

}
