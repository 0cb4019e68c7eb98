/*
 * Implements a Picasso transformation that redraws the source into a new bitmap of the same size,
 * shaped to a rounded rectangle through a BitmapShader, and can stroke a border on top. key
 * combines all three settings, so Picasso caches each combination separately.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;

import com.squareup.picasso.Transformation;

/**
 * @desc 圆角图片 transformer，可带描边。width 为描边宽度，radius 为圆角半径（像素），0 表示没有。
 */
public class BorderTransformation implements Transformation {

    private final int width;
    private final int radius;
    private final int borderColor;

    public BorderTransformation(int width, int radius, @ColorInt int borderColor) {
        this.width = width;
        this.radius = radius;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Pixels outside the rounded corners stay transparent because the new ARGB_8888 bitmap
        // starts cleared; radius 0 draws square corners.
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (width > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(width);
            borderPaint.setColor(borderColor);
            // 描边画在图片内侧
            rect.inset(width / 2f, width / 2f);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        // Picasso 要求返回新图时回收原图
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "border(width=" + width + ", radius=" + radius + ", color=" + borderColor + ")";
    }
}
