/*
 * A TextSwitcher that acts as its own ViewFactory and cycles through BannerAdapter texts on a
 * main-thread Handler. setAdapter stops any rolling and shows the first text without animation.
 * startRolling posts rollTask, which advances position, animates the next text in and posts itself
 * again, until stopRolling or detaching removes it. position is shared by rollTask and the click
 * listener, so a click reports the index of the text most recently set.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import unnamed.BannerAdapter;
import unnamed.BannerClickListener;

/**
 * 竖直滚动的公告栏：每 3 秒向上滚出下一条，循环显示 BannerAdapter 的内容；点击回调当前条的位置。
 */
public class AutoRollingTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Delays are counted from each post, so the 400 ms slide plays within every 3000 ms period.
     */
    private static final long INTERVAL_MS = 3000;
    private static final long ANIMATION_MS = 400;

    /**
     * Bound to the main looper, so rollTask runs on the thread that may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter adapter;
    private BannerClickListener bannerClickListener;
    private int position;
    /**
     * Stops startRolling from posting a second task, which would otherwise advance the text twice
     * in each period.
     */
    private boolean isRolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // Example with 3 items: position goes 0, 1, 2, 0 and so on.
            position = (position + 1) % adapter.getCount();
            setText(adapter.getText(position));
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoRollingTextView(Context context) {
        this(context, null);
    }

    public AutoRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any text is set, because it creates the two TextViews
        // that the switcher alternates between.
        setFactory(this);
        // The incoming text slides up from one height below; the outgoing text slides up by its
        // own height and leaves the view.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerClickListener != null && adapter != null && adapter.getCount() > 0) {
                    bannerClickListener.onBannerClick(position);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // These are FrameLayout parameters, which TextSwitcher inherits, so each TextView fills
        // the switcher.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * 换数据后从第一条开始显示；正在滚动时先停下
     */
    public void setAdapter(BannerAdapter adapter) {
        // Rolling does not resume by itself afterwards; the caller must call startRolling again.
        stopRolling();
        this.adapter = adapter;
        position = 0;
        // The adapter must be non-null, because its count is read at once. setCurrentText changes
        // the shown view without running the slide animations.
        setCurrentText(adapter.getCount() > 0 ? adapter.getText(0) : "");
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * 多于一条时才滚动
     */
    public void startRolling() {
        // Returns without posting when rolling is already under way, when no adapter is set, or
        // when there are fewer than two items.
        if (isRolling || adapter == null || adapter.getCount() < 2) {
            return;
        }
        isRolling = true;
        handler.postDelayed(rollTask, INTERVAL_MS);
    }

    public void stopRolling() {
        isRolling = false;
        handler.removeCallbacks(rollTask);
    }

    public boolean getIsRolling() {
        return isRolling;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so the Handler stops posting to a detached view. After
        // reattaching, isRolling is false and startRolling must be called again.
        stopRolling();
        super.onDetachedFromWindow();
    }
}
