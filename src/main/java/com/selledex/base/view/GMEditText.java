/*
 * Edit text that records the soft keyboard height. 200 ms after gaining focus it checks the cache,
 * and if no height is stored it measures the gap between the window's root view height and the
 * bottom of its visible frame. The cache options built in the constructor are shared by the read
 * in onFocusChanged and the write in setSupportSoftInputHeight, so both use the same store and
 * key.
 */
package com.selledex.base.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import unnamed.CacheManager;
import unnamed.CacheOptions;

/**
 * @Class GMEditText
 * @Description 编辑框  获取焦点时记录软键盘高度
 */
public class GMEditText extends AppCompatEditText {

    private CacheOptions cacheConfig;
    private Context context;

    /**
     * Reads the keyboard height once and caches it as "soft_height" in the unencrypted
     * "selledex_cache" store. A stored 0 means it has not been measured yet.
     */
    public GMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        cacheConfig = new CacheOptions.Builder().setEncrypt(false).setType(0).setFileName("selledex_cache").build();
        CacheManager.init(this.context);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        if (hasFocus()) {
            // Posted with a delay so the frame is read after this focus change has run, not during
            // it.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A missing key reads as 0, so measuring repeats on each focus until a
                    // positive height is stored.
                    if (CacheManager.getCache(cacheConfig).getInt("soft_height", 0) == 0) {
                        setSupportSoftInputHeight(context);
                    }
                }
            }, 200);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    private void setSupportSoftInputHeight(Context context) {
        // Only an Activity context has a window to measure; any other context stores nothing.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Rect r = new Rect();
        Activity activity = (Activity) context;
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(r);
        // Example: a root height of 1920 and a visible bottom of 1100 give 820.
        int softInputHeight = activity.getWindow().getDecorView()
                .getRootView().getHeight() - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // On API 20 and up the navigation bar height is removed, e.g. 820 - 120 = 700.
            softInputHeight = softInputHeight - getNavigationBarHeight(context);
        }
        // A zero or negative gap, as when no keyboard is up, is not stored.
        if (softInputHeight > 0) {
            CacheManager.getCache(cacheConfig).putInt("soft_height", softInputHeight).apply();
        }
    }

    /**
     * getRealMetrics needs API 17; the caller reaches this only at API 20 or above and with an
     * Activity context, so the cast holds.
     */
    @TargetApi(17)
    private int getNavigationBarHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Real height covers the whole display while usable height leaves out system bars, e.g.
        // 2040 - 1920 = 120; equal heights give 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

}
