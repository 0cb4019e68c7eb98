/*
 * Draws one line of text with its characters spread evenly across the content width, the first at
 * the left padding and the last ending at the right padding. onDraw measures the whole string,
 * shares the leftover width equally among the gaps between characters, and draws each character on
 * its own at a vertically centred baseline. Text under two characters, which has no gap to share,
 * is drawn by TextView as usual.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 两端对齐的单行标签：字符均匀分布在整个宽度上，例如 "退款率" 与 "销售金额" 左右对齐。
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // One character would make the gap divisor zero, so short text goes to the normal drawing.
        if (text == null || text.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // TextView's own drawing, which would set the colour and state, is skipped, so both are
        // set on the paint here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String content = text.toString();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float textWidth = paint.measureText(content);
        // Example: 100 px available, text measuring 70 px, four characters, giving three gaps of
        // 10 px.
        float gap = (available - textWidth) / (content.length() - 1);
        // Centres the font's ascent-to-descent box in the content height and then moves down by
        // the ascent to reach the baseline.
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent
                + (getHeight() - getPaddingTop() - getPaddingBottom()
                - (paint.getFontMetrics().descent - paint.getFontMetrics().ascent)) / 2;
        float x = getPaddingLeft();
        for (int i = 0; i < content.length(); i++) {
            String c = String.valueOf(content.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
        }
    }
}
