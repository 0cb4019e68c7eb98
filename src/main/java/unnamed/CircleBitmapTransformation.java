/*
 * Picasso transformation that crops a bitmap to a centred circle, optionally ringed by a border.
 * The source is painted through a clamped BitmapShader onto a same-sized ARGB_8888 bitmap, so
 * pixels outside the circle stay transparent. The radius field is the border's stroke width, and
 * key() includes it and the colour so that cached results differ per border.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.support.annotation.ColorInt;

import com.squareup.picasso.Transformation;

/**
 * @desc 圆形图片 transformer
 */
public class CircleBitmapTransformation implements Transformation {

    private float radius;
    private int borderColor;

    public CircleBitmapTransformation(float radius, @ColorInt int borderColor) {
        this.radius = radius;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas(result);
        canvas.setDrawFilter(filter);

        // The circle fits the shorter side: a 200x100 source gives a radius of 50, centred at
        // (100, 50).
        float rawRadius = width > height ? (float) height : (float) width;
        float circleRadius = rawRadius / 2f;
        // Integer division happens before the float conversion, so an odd width of 101 gives cx
        // 50.
        float cx = width / 2;
        float cy = height / 2;
        canvas.drawCircle(cx, cy, circleRadius, paint);

        if (radius > 0) {
            paint.setShader(null);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(radius);
            // A stroke is centred on its path, so insetting by half the width keeps the ring
            // inside the circle. Width 4 on radius 50 draws at 48 and covers 46 to 50.
            canvas.drawCircle(cx, cy, circleRadius - radius / 2f, paint);
        }


        // result is always a new bitmap, so the source is recycled, as Picasso expects when a
        // different bitmap is returned.
        if (result != source) {
            source.recycle();
        }

        return result;
    }

    @Override
    public String key() {
        // The key differs for each border color and width.
        return "circle(radius=" + radius + ",borderColor=" + borderColor + ")";
    }
}
