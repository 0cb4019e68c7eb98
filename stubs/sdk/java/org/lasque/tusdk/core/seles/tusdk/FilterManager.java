// Stand-in for TuSdk's FilterManager: shared().process(bitmap, code) returns a new bitmap with the
// filter named by the code applied as a colour matrix; the source is left as it is. Codes (case is
// ignored): Normal (a plain copy), Gray, BlackWhite, Sepia, Vintage, Warm, Cool, Bright, Dark,
// Vivid, Fade, Contrast, Invert. An unknown code also gives a plain copy. The matrix is applied
// to the pixels directly, so the result is the same on a device and in a JVM test.
package org.lasque.tusdk.core.seles.tusdk;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import java.util.Locale;

public class FilterManager {

    private static final FilterManager SHARED = new FilterManager();

    private FilterManager() {
    }

    public static FilterManager shared() {
        return SHARED;
    }

    /**
     * Filters here run on the CPU over a pixel copy, where TuSdk renders its filters with OpenGL
     * ES.
     */
    public Bitmap process(Bitmap source, String code) {
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        ColorMatrix matrix = matrixFor(code);
        if (matrix != null) {
            apply(matrix.getArray(), px);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** The colour matrix for a filter code, or null for none (Normal or an unknown code). */
    static ColorMatrix matrixFor(String code) {
        if (code == null) {
            return null;
        }
        ColorMatrix m = new ColorMatrix();
        switch (code.toLowerCase(Locale.ROOT)) {
            case "gray":
            case "blackwhite":
                m.setSaturation(0f);
                return m;
            case "sepia":
                m.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                return m;
            case "vintage":
                m.setSaturation(0.5f);
                m.postConcat(scaleAndShift(0.9f, 0.85f, 0.7f, 20f));
                return m;
            case "warm":
                m.setScale(1.12f, 1.02f, 0.85f, 1f);
                return m;
            case "cool":
                m.setScale(0.88f, 1.0f, 1.15f, 1f);
                return m;
            case "bright":
                return scaleAndShift(1f, 1f, 1f, 35f);
            case "dark":
                m.setScale(0.7f, 0.7f, 0.7f, 1f);
                return m;
            case "vivid":
                m.setSaturation(1.6f);
                return m;
            case "fade":
                return scaleAndShift(0.8f, 0.8f, 0.8f, 40f);
            case "contrast":
                return scaleAndShift(1.35f, 1.35f, 1.35f, -0.35f * 128f);
            case "invert":
                return scaleAndShift(-1f, -1f, -1f, 255f);
            default:
                return null;
        }
    }

    private static ColorMatrix scaleAndShift(float r, float g, float b, float shift) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, shift,
                0, g, 0, 0, shift,
                0, 0, b, 0, shift,
                0, 0, 0, 1, 0});
    }

    /** Applies a 4x5 colour matrix (as android.graphics.ColorMatrix defines it) to ARGB pixels. */
    private static void apply(float[] m, int[] px) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            px[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private static int clamp(float v) {
        return v <= 0f ? 0 : v >= 255f ? 255 : (int) (v + 0.5f);
    }
}
