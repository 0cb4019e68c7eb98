/*
 * Shows app-wide toasts through one static Toast slot. Every overload ends in show(msg, duration),
 * which first cancels any toast still held and then creates and shows the new one, so a new
 * message replaces the old one instead of queueing behind it. The showX aliases only forward to
 * the String or resource-id form, always with the short duration. cancel also clears the slot, so
 * a second cancel does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.selledex.base.GMApplication;

/**
 * 全局 Toast：同一时间只显示一个，新的提示替换旧的。
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(GMApplication.appContext.getString(resId));
    }

    public static void show(String msg, int duration) {
        cancel();
        toast = Toast.makeText(GMApplication.appContext, msg, duration);
        toast.show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showHint(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showTip(int resId) {
        show(resId);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
