// Stand-in for TuSdk's StickerLocalPackage: the stickers that ship with the app. getSticker(id)
// decodes the drawable resource with that id (through the context given to TuSdk.init); when the
// id names no bitmap resource, or TuSdk was not initialised, it draws a plain round sticker whose
// colour follows the id. Each sticker is made once and kept.
package org.lasque.tusdk.modules.view.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.lasque.tusdk.core.TuSdkContext;

import java.util.HashMap;
import java.util.Map;

public class StickerLocalPackage {

    private static final StickerLocalPackage SHARED = new StickerLocalPackage();
    private static final int PLAIN_SIZE = 160;

    private final Map<Integer, StickerData> stickers = new HashMap<>();

    private StickerLocalPackage() {
    }

    public static StickerLocalPackage shared() {
        return SHARED;
    }

    public synchronized StickerData getSticker(int id) {
        StickerData data = stickers.get(id);
        if (data == null) {
            Bitmap image = decode(id);
            data = new StickerData(id, image != null ? image : plainSticker(id));
            stickers.put(id, data);
        }
        return data;
    }

    private static Bitmap decode(int id) {
        Context context = TuSdkContext.context();
        if (context == null || (id >>> 24) == 0) { // resource ids have a package byte
            return null;
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Bitmap plainSticker(int id) {
        int color = 0xff000000 | ((id * 0x9E3779B1) >>> 8);
        int n = PLAIN_SIZE;
        int[] px = new int[n * n];
        float r = n / 2f;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                float dx = x + 0.5f - r, dy = y + 0.5f - r;
                float d = dx * dx + dy * dy;
                px[y * n + x] = d <= (r - 6) * (r - 6) ? color : d <= r * r ? 0xffffffff : 0;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, n, 0, 0, n, n);
        return bitmap;
    }
}
