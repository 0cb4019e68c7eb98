/*
 * Records page and session events. pageStart and pageEnd pass page names to StatisticsSDK, while
 * trackPause and trackResume manage one delayed session-over event on the main looper. Every entry
 * point first checks AnalyticsAgent.isEnabled; logging then depends on debug mode, and uploading
 * on the upload switch.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selledex.statistics.StatisticsSDK;

import java.util.HashMap;

/**
 * 页面和会话统计，由 BaseActivity / BaseFragment 在 onResume、onPause 里调用。
 * 页面浏览交给 StatisticsSDK 的 page_view；应用退到后台超过 30 秒算一次会话结束。
 */
public class Analytics {

    private static final String TAG = "Analytics";

    /**
     * A pause followed by a resume within this time continues the same session.
     */
    private static final long SESSION_CONTINUE_MILLIS = 30 * 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Checks the upload switch when it runs, not when it was posted, and runs on the main thread
     * because the handler uses the main looper.
     */
    private static final Runnable sessionOver = new Runnable() {
        @Override
        public void run() {
            log("session over");
            if (AnalyticsAgent.isUploadEnabled()) {
                StatisticsSDK.onEvent("on_app_session_over");
            }
        }
    };

    public static void pageStart(String pageName) {
        if (!AnalyticsAgent.isEnabled()) return;
        log("page start: " + pageName);
        if (AnalyticsAgent.isUploadEnabled()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("channel", AnalyticsConfig.getChannel());
            // Entry time in whole epoch seconds, sent as a string.
            params.put("in", String.valueOf(System.currentTimeMillis() / 1000));
            StatisticsSDK.onPageStart(pageName, params);
        }
    }

    public static void pageEnd(String pageName) {
        if (!AnalyticsAgent.isEnabled()) return;
        log("page end: " + pageName);
        if (AnalyticsAgent.isUploadEnabled()) {
            StatisticsSDK.onPageEnd(pageName);
        }
    }

    public static void trackResume(Activity activity) {
        if (!AnalyticsAgent.isEnabled()) return;
        // Cancels a pending session-over: a pause followed by a resume 20 seconds later keeps the
        // session, while after 40 seconds the event has already fired.
        handler.removeCallbacks(sessionOver);
        log("resume: " + activity.getClass().getSimpleName());
    }

    public static void trackPause(Activity activity) {
        if (!AnalyticsAgent.isEnabled()) return;
        log("pause: " + activity.getClass().getSimpleName());
        // Removing before posting leaves a single pending run, so the 30 seconds always count from
        // the latest pause.
        handler.removeCallbacks(sessionOver);
        handler.postDelayed(sessionOver, SESSION_CONTINUE_MILLIS);
    }

    private static void log(String msg) {
        if (AnalyticsAgent.isDebugMode()) {
            Log.d(TAG, msg);
        }
    }
}
