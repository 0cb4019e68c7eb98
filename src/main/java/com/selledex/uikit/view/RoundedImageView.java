/*
 * Clips the drawn image to a circle whose diameter is the shorter side of the view, centred in it.
 */
package com.selledex.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形 ImageView：按较短边裁成圆形显示（头像）。
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // Example: a 120×80 view gives radius 40 centred at (60, 40), so 20 px at each side is cut
        // off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);
        // save and restore keep the clip limited to the image and off whatever the canvas draws
        // afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
