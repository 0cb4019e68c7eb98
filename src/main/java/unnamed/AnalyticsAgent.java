/*
 * Holds the static switches Analytics reads on every call. init keeps only the application
 * context, and isEnabled also needs that context, so setEnabled(true) without init still records
 * nothing.
 */
package unnamed;

import android.content.Context;

/**
 * 统计开关。Analytics 只在 enabled 时记录；debug 时打印日志；uploadEnabled 时把记录交给 StatisticsSDK
 * 上报。init 之前不记录任何东西。
 */
public class AnalyticsAgent {

    private static Context context;
    private static boolean debugMode;
    private static boolean enabled;
    private static boolean uploadEnabled;

    public static void init(Context context) {
        AnalyticsAgent.context = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        AnalyticsAgent.debugMode = debugMode;
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsAgent.enabled = enabled;
    }

    public static void setUploadEnabled(boolean uploadEnabled) {
        AnalyticsAgent.uploadEnabled = uploadEnabled;
    }

    /**
     * Needs both the flag and a prior init; the two can happen in either order.
     */
    static boolean isEnabled() {
        return enabled && context != null;
    }

    static boolean isDebugMode() {
        return debugMode;
    }

    static boolean isUploadEnabled() {
        return uploadEnabled;
    }
}
