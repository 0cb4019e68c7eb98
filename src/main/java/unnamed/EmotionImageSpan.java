/*
 * Image span that draws an emoji bitmap centred vertically on the surrounding text instead of
 * sitting on the baseline. getSize widens the line's font metrics so the image's height fits
 * around the text's centre. draw then translates the canvas to that same centre before drawing.
 * The drawable used for drawing is held through a weak reference and is fetched again from
 * ImageSpan once it has been collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * @ClassName: EmotionImageSpan
 * @Description: 表情图文混排管理
 */
public class EmotionImageSpan extends ImageSpan{

    private WeakReference<Drawable> drawableRef;

    public EmotionImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Example: ascent -40 and descent 10 give a font height of 50 and centerY -15. A
            // 60-pixel image then sets ascent and top to -45 and bottom and descent to 15, so the
            // line grows to fit the image.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The span's width is rect.right, which equals the bitmap width when its bounds start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = (fmPaint.descent - fmPaint.ascent);
        // y is the baseline, so baseline + descent - half the font height is the text centre. For
        // example, y 100, descent 10 and height 50 give 85, and a 60-pixel image is drawn from 55.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * 缓存图片
     */
    private Drawable getCachedDrawable(){
        WeakReference<Drawable> wr = this.drawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            this.drawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

}
