/*
 * Keeps at most one static PopupWindow: show reuses it while the same content view is passed and
 * replaces it otherwise, dismiss hides it but keeps it, and release drops it and calls
 * MediaCleaner.clean.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 录音提示浮层（居中显示的 PopupWindow）
 */
public class AudioSessionHelper {

    private static PopupWindow popupWindow;

    /**
     * 在 parent 所在窗口居中显示 content，yOffset 为相对中心的纵向偏移
     */
    public static void show(View content, View parent, int yOffset) {
        // A different content view closes the old popup first, so two never show at once.
        if (popupWindow == null || popupWindow.getContentView() != content) {
            dismiss();
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A second show while visible does nothing, so a changed yOffset takes effect only after a
        // dismiss.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, yOffset);
        }
    }

    public static void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 关闭浮层并停止语音播放，离开页面或去打电话前调用
     */
    public static void release() {
        dismiss();
        // Clearing the field lets the next show build a fresh popup.
        popupWindow = null;
        MediaCleaner.clean();
    }
}
