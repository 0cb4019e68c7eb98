/*
 * Adds a saturation-zero matrix to the given filter and returns that same filter, not a copy.
 */
package unnamed;

import android.graphics.ColorMatrix;

/**
 * 组装黑白滤镜：给滤镜加上饱和度为 0 的颜色矩阵。
 */
public class BitmapFilterBuilder {

    public BitmapFilter build(BitmapFilter filter) {
        ColorMatrix grayscale = new ColorMatrix();
        grayscale.setSaturation(0f);
        return filter.postConcat(grayscale);
    }
}
