/*
 * Writes debug-level logcat lines only when the running package carries the debuggable flag; every
 * one-argument method logs under TAG.
 */
package unnamed;

import android.util.Log;

/**
 * 调试日志，只在 debuggable 的包里输出。
 */
public class AlbumLog {

    private static final String TAG = "GMDoctor";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (isDebuggable()) {
            // String.valueOf turns a null message into the text null before it reaches Log.d.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    /**
     * Returns false while GMApplication.appContext is still null, so anything logged that early is
     * dropped.
     */
    private static boolean isDebuggable() {
        return com.selledex.base.GMApplication.appContext != null
                && (com.selledex.base.GMApplication.appContext.getApplicationInfo().flags
                & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
