/*
 * Reads device properties and performs small device actions through GMApplication.appContext.
 * model, osVersion and deviceId are read once, when the class is first loaded, so appContext must
 * already be set by then. Screen sizes are read on every call from the current display metrics.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selledex.base.GMApplication;

/**
 * 设备信息（设备号、机型、系统版本、屏幕尺寸）和几个设备操作。
 */
public class DeviceInfo {

    public static final String model = Build.MODEL;

    public static final String osVersion = Build.VERSION.RELEASE;

    /**
     * ANDROID_ID comes from secure settings; the annotation only silences the lint warning about
     * hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    public static final String deviceId = Settings.Secure.getString(
            GMApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

    public static int getScreenWidth() {
        return GMApplication.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return GMApplication.appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight(GMApplication.appContext);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's window token is used, so the keyboard can
            // still be hidden for the window.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * 复制到剪贴板，成功返回 true
     */
    public static boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) GMApplication.appContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null when the service is unavailable, and that case returns
        // false instead of throwing.
        if (clipboard == null) {
            return false;
        }
        // The clip gets a null label and carries only the text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /**
     * 点亮屏幕，timeout 毫秒后自动释放
     */
    @SuppressWarnings("deprecation")
    public static void wakeUp(long timeout) {
        PowerManager pm = (PowerManager) GMApplication.appContext.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, instead of only
        // keeping a screen that is already on lit.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "selledex:wakeup");
        // The timed acquire releases the lock by itself after timeout milliseconds; no reference
        // is kept, so it cannot be released sooner.
        wakeLock.acquire(timeout);
    }
}
