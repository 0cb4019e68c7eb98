// Stand-in for TuSdk's StickerView: a FrameLayout laid over the photo that shows the stickers
// added with appenSticker. A new sticker appears in the middle, a third of the view wide, and is
// selected; touching a sticker selects it and dragging moves it; the round handle at the top
// right of the selected sticker removes it. getResults gives each sticker's place as fractions
// of the photo, for StickerFactory.megerStickers.
package org.lasque.tusdk.impl.components.widget.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerResult;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private static final float DEFAULT_WIDTH = 1f / 3f;

    private final List<Item> items = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Item dragging;
    private float lastX, lastY;

    public StickerView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        float density = activity.getResources().getDisplayMetrics().density;
        handleRadius = 10 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    /** Adds a sticker in the middle of the view and selects it. */
    public void appenSticker(StickerData data) {
        if (data == null || data.getImage() == null) {
            return;
        }
        cancelAllStickerSelected();
        Item item = new Item(data);
        item.selected = true;
        items.add(item);
        invalidate();
    }

    public int stickersCount() {
        return items.size();
    }

    public void cancelAllStickerSelected() {
        for (Item item : items) {
            item.selected = false;
        }
        invalidate();
    }

    /**
     * Each sticker's place, as fractions of the photo. imageRegion is where the photo is shown in
     * this view, in view pixels; null means the photo fills the whole view.
     */
    public List<StickerResult> getResults(RectF imageRegion) {
        List<StickerResult> results = new ArrayList<>();
        int vw = getWidth(), vh = getHeight();
        for (Item item : items) {
            float cx = item.cx, cy = item.cy, wr = item.widthRatio;
            if (imageRegion != null && vw > 0 && vh > 0
                    && imageRegion.width() > 0 && imageRegion.height() > 0) {
                cx = (item.cx * vw - imageRegion.left) / imageRegion.width();
                cy = (item.cy * vh - imageRegion.top) / imageRegion.height();
                wr = item.widthRatio * vw / imageRegion.width();
            }
            results.add(new StickerResult(item.data, cx, cy, wr));
        }
        return results;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Item item : items) {
            RectF r = bounds(item);
            canvas.drawBitmap(item.data.getImage(), null, r, bitmapPaint);
            if (item.selected) {
                canvas.drawRect(r, framePaint);
                canvas.drawCircle(r.right, r.top, handleRadius, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = null;
                for (int i = items.size() - 1; i >= 0; i--) {
                    Item item = items.get(i);
                    RectF r = bounds(item);
                    if (item.selected && Math.hypot(x - r.right, y - r.top) <= handleRadius * 1.5) {
                        items.remove(i);
                        invalidate();
                        return true;
                    }
                    if (r.contains(x, y)) {
                        cancelAllStickerSelected();
                        item.selected = true;
                        items.remove(i);
                        items.add(item);
                        dragging = item;
                        lastX = x;
                        lastY = y;
                        invalidate();
                        return true;
                    }
                }
                cancelAllStickerSelected();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null && getWidth() > 0 && getHeight() > 0) {
                    dragging.cx = clamp(dragging.cx + (x - lastX) / getWidth());
                    dragging.cy = clamp(dragging.cy + (y - lastY) / getHeight());
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragging != null;
                dragging = null;
                return handled;
            default:
                return dragging != null;
        }
    }

    private RectF bounds(Item item) {
        Bitmap image = item.data.getImage();
        float w = item.widthRatio * getWidth();
        float h = image.getWidth() > 0 ? w * image.getHeight() / image.getWidth() : w;
        float cx = item.cx * getWidth(), cy = item.cy * getHeight();
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : v > 1f ? 1f : v;
    }

    private static final class Item {
        final StickerData data;
        /**
         * Each sticker keeps this width and no rotation, since only dragging changes it here;
         * TuSdk's sticker view also lets a sticker be turned and resized from a corner handle.
         */
        float cx = 0.5f, cy = 0.5f, widthRatio = DEFAULT_WIDTH;
        boolean selected;

        Item(StickerData data) {
            this.data = data;
        }
    }
}
