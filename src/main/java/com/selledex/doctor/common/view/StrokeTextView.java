/*
 * Draws its text as an outline with a fill on top. setStyle configures both paints and copies the
 * current text size into them. onDraw then draws the text with the outline paint first and the
 * fill paint second, centred horizontally on the baseline. Because onDraw replaces TextView's own
 * drawing, horizontal gravity and TextView's text colour are not used, and setStyle has to run
 * before the first draw.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    private Paint strokPaint = new Paint();
    private Paint textPaint = new Paint();

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int strokColor, float strokeWidth, int textColor) {
        strokPaint.setAntiAlias(true);
        strokPaint.setDither(true); // 获取跟清晰的图像采样 
        strokPaint.setFilterBitmap(true);

        strokPaint.setStrokeWidth(strokeWidth);
        strokPaint.setColor(strokColor);
        strokPaint.setStrokeJoin(Paint.Join.ROUND);
        strokPaint.setStrokeCap(Paint.Cap.ROUND);
        strokPaint.setStyle(Paint.Style.STROKE);

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(textColor);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        // The size is copied only once, so after a setTextSize call, setStyle has to be called
        // again.
        final float textSize = getTextSize();
        strokPaint.setTextSize(textSize);
        textPaint.setTextSize(textSize);
    }
    
    public void setShadowLayer(float dx, float dy, float radius, String color) {
    	strokPaint.setShadowLayer(dx, dy, radius, Color.parseColor(color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final String text = getText().toString();
        int width = getMeasuredWidth();
        
        if(width == 0) {
            measure(0, 0);
            // An unmeasured view is measured without constraints and widened by twice the stroke
            // width so the outline is not clipped, e.g. 100 pixels of text with a 4 pixel stroke
            // gives 108.
            width = (int) (getMeasuredWidth() + strokPaint.getStrokeWidth() *2);
            setWidth(width);
        }
        
        final float baseline = getBaseline();
        
        final float offsetX = (width - strokPaint.measureText(text))/2;

        canvas.drawText(text, offsetX, baseline, strokPaint);
        canvas.drawText(text, offsetX, baseline, textPaint);
    }
}
