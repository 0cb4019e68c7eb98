/*
 * Static helpers that change how an Activity's window draws the status bar: they read its height,
 * give it a solid colour, make it transparent with content laid out beneath it, and switch it to
 * dark icons. setStatusBarTransparent and setStatusBarLightMode both replace the decor view's
 * whole system UI visibility, so whichever runs later decides the layout flags. The dark-icon
 * request is applied three ways: the platform flag from API 23, then two vendor-specific window
 * hooks reached by reflection. Each hook returns false where it does not exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：颜色、透明、浅色模式（深色图标，含 MIUI、Flyme 的私有接口）。
 */
public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        // The height comes from the framework's public dimension resource, looked up by name.
        // getIdentifier returns 0 when no such resource exists, and the method then reports 0
        // instead of throwing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Passing false leaves the system UI flags and the content views as they are, so only the
        // colour changes.
        setStatusBarColor(activity, color, false);
    }

    /**
     * 设置状态栏颜色（5.0 起）。fitsSystemWindows 为 true 时让内容布局避开状态栏，
     * 用于原来是透明状态栏、内容画在状态栏下面的页面。
     */
    public static void setStatusBarColor(Activity activity, int color, boolean fitsSystemWindows) {
        // Window.setStatusBarColor exists only from API 21, so older releases are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent-status flag left over from an earlier setup would keep the colour from
        // showing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what makes the window paint the bar with
        // the colour set next.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (fitsSystemWindows) {
            View decor = window.getDecorView();
            // Only the two layout flags are masked out, so other visibility bits, such as a
            // light-status-bar flag set earlier, survive.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            // The first child of android.R.id.content is the activity's own layout, and
            // fitsSystemWindows makes it leave room for the bar. An empty content frame, as before
            // setContentView, is skipped.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces every visibility flag instead of adding to them, so a light-status-bar
            // flag set earlier is dropped until setStatusBarLightMode runs again.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏浅色模式（dark 为 true 时图标、文字为深色）。6.0 起用系统接口，同时尝试 MIUI、Flyme 的接口。
     * fitsSystemWindows 为 false 时保留内容延伸到状态栏下面的布局（透明状态栏）。
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark, boolean fitsSystemWindows) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The layout flags are added back because setSystemUiVisibility below replaces all
            // flags. For example, dark=true with fitsSystemWindows=false gives LAYOUT_FULLSCREEN |
            // LAYOUT_STABLE | LIGHT_STATUS_BAR, while dark=false with fitsSystemWindows=true gives
            // 0 and clears everything.
            int flags = fitsSystemWindows ? 0
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
        // Both hooks run on every API level and their results are ignored. On a system without
        // them each call just returns false.
        isMiuiLightMode(window, dark);
        isFlymeLightMode(window, dark);
    }

    /**
     * 通过 MIUI 的 setExtraFlags 设置状态栏深色图标，非 MIUI 系统返回 false
     */
    public static boolean isMiuiLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            // The flag value is read from a class that exists only on some systems. A missing
            // class, field or method lands in the catch and reports false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so the dark-mode bit is set when dark is true and
            // cleared (value 0) otherwise, and other extra flags are left alone.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 通过 Flyme 的 meizuFlags 设置状态栏深色图标，非 Flyme 系统返回 false
     */
    public static boolean isFlymeLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The flag constant and the flags field are looked up on the standard LayoutParams
            // class. Where they are not declared, getDeclaredField throws and the method returns
            // false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes: OR sets it and AND with its complement clears it.
            // For example, value 0b0100 with bit 0b0001 becomes 0b0101 when dark, or stays 0b0100
            // otherwise.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // Writing the params back makes the window apply the changed flags.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
