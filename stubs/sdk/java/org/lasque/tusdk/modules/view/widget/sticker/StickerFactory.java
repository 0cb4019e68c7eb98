// Stand-in for TuSdk's StickerFactory: megerStickers(photo, results) returns a new bitmap of the
// photo with each sticker's image drawn over it at its place and size (alpha blended). The photo
// is left as it is. Pixels are blended directly, so the result is the same on a device and in a
// JVM test.
package org.lasque.tusdk.modules.view.widget.sticker;

import android.graphics.Bitmap;

import java.util.List;

public class StickerFactory {

    private StickerFactory() {
    }

    public static Bitmap megerStickers(Bitmap photo, List<StickerResult> results) {
        if (photo == null) {
            return null;
        }
        int w = photo.getWidth();
        int h = photo.getHeight();
        int[] dst = new int[w * h];
        photo.getPixels(dst, 0, w, 0, 0, w, h);
        if (results != null) {
            for (StickerResult result : results) {
                if (result != null && result.item != null && result.item.getImage() != null) {
                    draw(dst, w, h, result);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(dst, 0, w, 0, 0, w, h);
        return out;
    }

    private static void draw(int[] dst, int w, int h, StickerResult r) {
        Bitmap image = r.item.getImage();
        int sw = image.getWidth();
        int sh = image.getHeight();
        int dw = Math.round(r.widthRatio * w);
        if (sw <= 0 || sh <= 0 || dw <= 0) {
            return;
        }
        int dh = Math.max(1, Math.round((float) dw * sh / sw));
        int left = Math.round(r.centerX * w - dw / 2f);
        int top = Math.round(r.centerY * h - dh / 2f);
        int[] src = new int[sw * sh];
        image.getPixels(src, 0, sw, 0, 0, sw, sh);
        for (int y = Math.max(0, top); y < Math.min(h, top + dh); y++) {
            int sy = (int) ((long) (y - top) * sh / dh);
            for (int x = Math.max(0, left); x < Math.min(w, left + dw); x++) {
                int sx = (int) ((long) (x - left) * sw / dw);
                dst[y * w + x] = blend(src[sy * sw + sx], dst[y * w + x]);
            }
        }
    }

    /** Source-over blending of two ARGB colours. */
    private static int blend(int s, int d) {
        int sa = s >>> 24;
        if (sa == 255) return s;
        if (sa == 0) return d;
        int da = d >>> 24;
        int oa = sa + da * (255 - sa) / 255;
        if (oa == 0) return 0;
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            int shift = 16 - 8 * i;
            int sc = (s >> shift) & 0xff, dc = (d >> shift) & 0xff;
            out[i] = (sc * sa + dc * da * (255 - sa) / 255) / oa;
        }
        return (oa << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
    }
}
