// Stand-in for TuSdk's StickerData: one sticker, its id and its image.
package org.lasque.tusdk.modules.view.widget.sticker;

import android.graphics.Bitmap;

public class StickerData {

    public final int stickerId;
    private final Bitmap image;

    public StickerData(int stickerId, Bitmap image) {
        this.stickerId = stickerId;
        this.image = image;
    }

    public int getStickerId() {
        return stickerId;
    }

    public Bitmap getImage() {
        return image;
    }
}
