/*
 * Collects colour matrices into one matrix that starts as identity. applyFilter renders the
 * unchanged source through that matrix into a fresh ARGB_8888 bitmap of the same size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 图片颜色滤镜：applyFilter 把原图经过颜色矩阵画到一张新图上，getBitmap 取结果（调用前是原图）。
 */
public class BitmapFilter {

    private final Bitmap source;
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private Bitmap result;

    public BitmapFilter(Bitmap source) {
        this.source = source;
    }

    /**
     * 在现有矩阵之后叠加一个颜色矩阵
     */
    public BitmapFilter postConcat(ColorMatrix matrix) {
        colorMatrix.postConcat(matrix);
        return this;
    }

    /**
     * Each call draws from the source again with the current matrix and replaces the previous
     * result, so matrices added later apply only after another call.
     */
    public void applyFilter() {
        result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
    }

    public Bitmap getBitmap() {
        return result != null ? result : source;
    }
}
