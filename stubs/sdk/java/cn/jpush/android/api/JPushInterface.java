// Stand-in for JPush's JPushInterface: init, debug mode, notification number, the registration
// id and stop/resume. There is no push server here: init makes a registration id once for this
// device (kept in SharedPreferences) and broadcasts ACTION_REGISTRATION_ID with it to the app, as
// the JPush service would. deliverNotification() sends a notification's broadcast to the app's
// receiver the same way, so a test can play the part of the push server.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.prefs";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_LATEST_NUMBER = "latest_notification_number";

    private static boolean debugMode;

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Makes this device's registration id if there is none yet, and broadcasts it to the app. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null || id.isEmpty()) {
            // The id is made here from a random UUID, cut to 19 hex characters, whereas JPush gets
            // the registration id from its server after init.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        if (debugMode) Log.d(TAG, "init, registration id " + id);
        if (!isPushStopped(context)) {
            Intent intent = newIntent(context, ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, id);
            context.sendBroadcast(intent);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * This stub only stores the number, whereas JPush uses it to limit how many of its
     * notifications stay in the notification bar.
     */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        prefs(context).edit().putInt(KEY_LATEST_NUMBER, maxNum).apply();
    }

    public static int getLatestNotificationNumber(Context context) {
        return prefs(context).getInt(KEY_LATEST_NUMBER, 5);
    }

    /** This device's registration id, or "" before the first init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Only a flag is set here, which init and deliverNotification read; JPush itself stops its
     * push service.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Sends a notification's broadcast to the app's receiver as JPush would: the action
     * (ACTION_NOTIFICATION_RECEIVED or ACTION_NOTIFICATION_OPENED) with the custom JSON under
     * EXTRA_EXTRA, limited to the app's package. Returns the Intent sent, or null when push is
     * stopped (nothing is delivered then).
     */
    public static Intent deliverNotification(Context context, String action, String extraJson) {
        if (isPushStopped(context)) {
            return null;
        }
        Intent intent = newIntent(context, action);
        if (extraJson != null) {
            intent.putExtra(EXTRA_EXTRA, extraJson);
        }
        context.sendBroadcast(intent);
        return intent;
    }

    private static Intent newIntent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }
}
