/*
 * Lets the user pixelate parts of a bitmap by touch. initMsc adds an image view and a transparent
 * indicator view, then posts a step that scales the bitmap to the screen width, stores that copy
 * as both the original and the current bitmap, sets the block size and shows it. Touches rely on
 * that step having run, since makeMosaic throws on a null bitmap. Each touch becomes a square,
 * makeMosaic returns a new pixelated copy of the current bitmap limited to that square, and the
 * copy replaces the current bitmap on screen; reset shows the untouched original again.
 */
package com.selledex.doctor.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.DeviceInfo;

/**
 * 马赛克view
 *
 */
public class MscView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Stays unmodified because makeMosaic always writes into a new bitmap, so reset can return to
     * it.
     */
    Bitmap originalBitmap;
    private Bitmap currentBitmap;

    /**
     * 最小马赛克block
     */
    public static final int min_mosaic_block = 0x00000004;

    /**
     * 默认马赛克block
     */
    private static final int default_mosaic_block_ = 0x0000000a;

    ImageView mImagevView;
    private ImageView mPointView;

    /**
     * 按下时候的x1坐标
     */
    float x1;

    /**
     * 当前触摸点的x2坐标
     */
    float x2;

    /**
     * 按下时候的y1坐标
     */
    float y1;

    /**
     * 当前触摸点的y2坐标
     */
    float y2;

    /**
     * Subtracted from x and added to y on each touch; initMsc's posted step sets both to 0, which
     * maps touches straight onto the bitmap.
     */
    int xOffset;
    int yOffset;

    /**
     * 擦除的矩阵方块大小
     */
    private int blocksize = 5;

    public void initMsc(final Bitmap bitmap) {

        mImagevView = new ImageView(getContext());
        mPointView = new ImageView(getContext());

        addView(mImagevView);
        addView(mPointView);

        mPointView.setImageResource(android.R.color.transparent);
        mPointView.setVisibility(GONE);

        post(new Runnable() {

            @Override
            public void run() {

                originalBitmap = getFromatAbleBitmap(getContext(), bitmap);
                setCurrentBitmap(originalBitmap);

                setBlocksize(20);

                mImagevView.setImageBitmap(originalBitmap);

                xOffset = 0;
                yOffset = 0;
            }
        });
        setOnTouchListener(this);
    }

    /**
     * @param blocksize the blocksize to set
     */
    public void setBlocksize(int blocksize) {
        // Sizes below default_mosaic_block_ (10) are raised to it, so 3 becomes 10. The value is
        // half the side of the square each touch pixelates, so the 20 set in initMsc gives a 40 by
        // 40 pixel square.
        if (blocksize < default_mosaic_block_) {
            blocksize = default_mosaic_block_;
        }
        this.blocksize = blocksize;
    }

    public MscView(Context context) {
        super(context);
    }

    public MscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MscView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        x2 = event.getX() - xOffset;
        y2 = event.getY() + yOffset;
        movePointView(x2, y2);
        // DOWN records the start point and pixelates at once. MOVE pixelates only beyond 5 pixels
        // from that start on either axis: after a down at (100, 100), a move to (104, 103) is
        // ignored and a move to (106, 100) is applied. x1 and y1 stay fixed, so every later move
        // past that distance is applied.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX() - xOffset;
                y1 = event.getY() + yOffset;
                applyMosaicBlock(x1, y1, blocksize);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x2 - x1) > 5 || Math.abs(y2 - y1) > 5) {
                    applyMosaicBlock(x2, y2, blocksize);
                }
                break;
            case MotionEvent.ACTION_UP:
                mPointView.setVisibility(GONE);
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which keeps the following MOVE and UP events coming
        // to this listener.
        return true;
    }

    @SuppressLint("NewApi")
    private void movePointView(float x, float y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mPointView.setX(x);
            mPointView.setY(y);
        } else {
            RelativeLayout.LayoutParams mPointLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            mPointLayoutParams.leftMargin = (int) x;
            mPointLayoutParams.topMargin = (int) y;
            mPointView.setLayoutParams(mPointLayoutParams);
        }

        // onTouch calls this before its switch, so on ACTION_UP the indicator is shown here and
        // then hidden by the switch.
        mPointView.setVisibility(View.VISIBLE);
    }

    private void applyMosaicBlock(float x, float y, float blocksize) {
        // The square has side 2 * blocksize and is centred on the point, e.g. (100, 200) with 20
        // gives Rect(80, 180, 120, 220). The mosaic cells inside it are 30 pixels whatever
        // blocksize is.
        Rect square = new Rect((int) (x - blocksize), (int) (y - blocksize), (int) (x + blocksize),
                (int) (y + blocksize));
        currentBitmap = makeMosaic(currentBitmap, square, 30);
        mImagevView.setImageBitmap(currentBitmap);
    }

    /**
     * Reset
     */
    public void reset() {
        mImagevView.setImageBitmap(originalBitmap);
        this.setCurrentBitmap(originalBitmap);
    }

    /**
     * @param currentBitmap the currentBitmap to set
     */
    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    /**
     * @param originalBitmap the originalBitmap to set
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    /**
     * @return the currentBitmap
     */
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * @return the originalBitmap
     */
    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public static Bitmap getFromatAbleBitmap(Context context, Bitmap bitmap) {

        Bitmap scaledBitmap = null;
        if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            int parentWidth = DeviceInfo.getScreenWidth();

            float ratio = (float) parentWidth / width;

            // Compound assignment truncates to int, e.g. a 540 by 961 bitmap on a 1080 pixel wide
            // screen gets ratio 2.0 and becomes 1080 by 1922.
            width *= ratio;
            height *= ratio;

            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            return scaledBitmap;
        }
    }

    /**
     * 在original上进行马赛克的添加 Add mosaic to original bitmap according to setting
     *
     * @param original  the bitmap to process
     * @param region    if null , add to the whole bitmap; or only add to the region rectangle of the bitmap.
     * @param blocksize at least 4
     * @return the processed bitmap
     */
    public static Bitmap makeMosaic(Bitmap original, Rect region, int blocksize) {

        if (original == null || original.getWidth() == 0 || original.getHeight() == 0 || original.isRecycled()) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }

        if (blocksize < min_mosaic_block) {
            blocksize = min_mosaic_block;
        }

        // A null region and an empty one both mean the whole bitmap; an empty region passed in is
        // changed in place to the full bounds.
        if (region == null) {
            region = new Rect();
        }

        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        if (region.isEmpty()) {
            region.set(0, 0, originalWidth, originalHeight);
        }

        int processWidth = region.width();
        int processHeight = region.height();

        int[] pix = new int[originalWidth * originalHeight];
        original.getPixels(pix, 0, originalWidth, 0, 0, originalWidth, originalHeight);

        int processStartX = region.left;
        int processStartY = region.top;

        // Cell counts round up, e.g. a region 40 pixels wide with blocksize 30 gives 2 cells
        // spanning 60 pixels. Cells can therefore reach past the region's right and bottom edges,
        // and only the image bounds clip them in dimBlock.
        int newWidth = (int) Math.ceil((float) processWidth / (float) blocksize);
        int newHeight = (int) Math.ceil((float) processHeight / (float) blocksize);

        for (int i = 0; i < newHeight; ++i) {
            for (int j = 0; j < newWidth; ++j) {
                dimBlock(pix, processStartX + j * blocksize + 1, processStartY + i * blocksize + 1, blocksize,
                        originalWidth, originalHeight);
            }
        }

        return Bitmap.createBitmap(pix, originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * 对像素点的一个block进行处理
     */
    private static synchronized void dimBlock(int[] pix, int startX, int startY, int blocksize, int originalWidth,
            int originalHeight) {
        // The cell spans startX to startX + blocksize - 1 in 1-based coordinates, clamped to the
        // image size so it does not pass the right or bottom edge.
        int endX = startX + blocksize - 1;
        int endY = startY + blocksize - 1;

        if (endX > originalWidth)
            endX = originalWidth;
        if (endY > originalHeight)
            endY = originalHeight;

        // The colour is sampled at the cell centre, e.g. startX 81 with blocksize 30 gives
        // averageX 96, which is column 95 in pix.
        int averageX = startX + blocksize / 2;
        int averageY = startY + blocksize / 2;

        averageX = averageX > originalWidth ? originalWidth : averageX;
        averageY = averageY > originalHeight ? originalHeight : averageY;

        // 中心点在图片外时不处理
        int pixelIndex = (averageY - 1) * originalWidth + averageX - 1;
        if (pixelIndex >= 0 && pixelIndex < pix.length) {

            int pixel = pix[pixelIndex];

            for (int i = startY; i <= endY; ++i) {
                for (int j = Math.max(startX, 1); j <= endX; ++j) {
                    // Rows above the image give negative indexes and are skipped here, while
                    // columns left of it are excluded by starting j at 1.
                    if ((i - 1) * originalWidth + j - 1 < pix.length && ((i - 1) * originalWidth + j - 1) > 0) {

                        pix[(i - 1) * originalWidth + j - 1] = pixel;

                    }

                }
            }
        }
    }

}
