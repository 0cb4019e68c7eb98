/*
 * Converts dp to pixels with the application context's display density; every int variant
 * delegates to dpToPx, which rounds.
 */
package unnamed;

import com.selledex.base.GMApplication;

/**
 * dp 与 px 换算，按应用的屏幕密度计算。
 */
public class DensityUtil {

    public static float dpToPxFloat(float dp) {
        return dp * GMApplication.appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 四舍五入到整数像素
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 1.5 is
        // 15.0, giving 15, and 3dp is 4.5 + 0.5, giving 5.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }
}
