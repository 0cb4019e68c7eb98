// Stand-in for TuSdk's StickerResult: where one sticker sits on the photo, as fractions of the
// photo's size (centre x and y, and the sticker's width), so it can be drawn onto the full-size
// photo by StickerFactory.megerStickers.
package org.lasque.tusdk.modules.view.widget.sticker;

public class StickerResult {

    public final StickerData item;
    /** Centre of the sticker, 0..1 across the photo's width and height. */
    public final float centerX;
    public final float centerY;
    /** Width of the sticker as a fraction of the photo's width; its height keeps its aspect. */
    public final float widthRatio;

    public StickerResult(StickerData item, float centerX, float centerY, float widthRatio) {
        this.item = item;
        this.centerX = centerX;
        this.centerY = centerY;
        this.widthRatio = widthRatio;
    }

    @Override
    public String toString() {
        return "StickerResult{id=" + (item == null ? "-" : item.stickerId) + ", center=(" + centerX
                + "," + centerY + "), width=" + widthRatio + "}";
    }
}
