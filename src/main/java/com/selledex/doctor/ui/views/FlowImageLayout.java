/*
 * Lays out picked images as square cells in a FlowLayout, keeps an add button as the last child,
 * and uploads each image as soon as it is added. addImage builds a FlowImageView, inserts it just
 * before the last child and updates the add button. The button is removed once the child count
 * passes maxImageCount and is put back when the count drops. The layout is each cell's action
 * listener: a delete removes the cell, rechecks the add button and re-picks the cover, while add
 * and image clicks are passed to the LayoutActionListener. The query methods walk the children and
 * look only at FlowImageView instances, so the add button is never counted or serialized.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.DiaryImageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumLog;
import unnamed.BitmapSaver;
import unnamed.DeviceInfo;
import unnamed.JsonUtils;

public class FlowImageLayout extends RelativeLayout implements FlowImageView.ImageViewActionListener {
    private static final String TAG = FlowImageLayout.class.getSimpleName();

    private Context context;
    private int maxImageCount; // 最大图片数量
    private int columnCount;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int addIconResId;
    private int displayMode; // 显示形式
    /**
     * Side in pixels of each square cell and of the add button. It is computed only when
     * attributes are present; otherwise it and the other attribute-driven fields keep their
     * default of 0.
     */
    private int imageSize;

    private FlowLayout flowLayout;
    private ImageView addButton;
    private LayoutActionListener actionListener;
    private boolean showCover;
    /**
     * Name of the image last chosen as cover, as set by setCover on a match or by updateCover.
     */
    private String cover;

    public FlowImageLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FlowImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FlowImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (null != attrs) {
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.FlowImageLayout);
            try {
                // Defaults when an attribute is absent: up to 9 images, 4 columns, no spacing,
                // display mode 1 and the add-image drawable.
                maxImageCount = typedArray.getInt(2, 9);
                columnCount = typedArray.getInt(3, 4);
                addIconResId = typedArray.getResourceId(0, R.drawable.ic_create_answer_add_img);
                horizontalSpacing = typedArray.getDimensionPixelOffset(4, 0);
                verticalSpacing = typedArray.getDimensionPixelOffset(5, 0);
                displayMode = typedArray.getInt(1, 1);

                int paddingLeft = this.getPaddingLeft();
                int paddingRight = this.getPaddingRight();
                // Fills the screen width minus padding and the gaps between columns, rounded down.
                // A 1080 px screen with 30 px padding on each side, 10 px spacing and 4 columns
                // gives (1080 - 60 - 30) / 4 = 247. A column count of 0 makes this division throw;
                // the catch prints the exception and imageSize stays 0.
                imageSize = (DeviceInfo.getScreenWidth() - paddingLeft - paddingRight
                        - horizontalSpacing * (columnCount - 1)) / columnCount;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        } else {
            AlbumLog.log(TAG, "attrs is null");
        }

        initFlowLayout();
    }

    /**
     * 初始化流布局
     */
    private void initFlowLayout() {
        flowLayout = new FlowLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params);
        if (horizontalSpacing != 0) {
            flowLayout.setHorizontalSpacing(horizontalSpacing);
        }
        if (verticalSpacing != 0) {
            flowLayout.setVerticalSpacing(verticalSpacing);
        }

        addButton = new ImageView(context);
        FlowLayout.LayoutParams flp = new FlowLayout.LayoutParams(imageSize, imageSize);
        addButton.setLayoutParams(flp);
        addButton.setBackgroundColor(Color.TRANSPARENT);
        addButton.setScaleType(ImageView.ScaleType.FIT_XY);
        addButton.setImageResource(addIconResId);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    actionListener.onAddClick();
                }
            }
        });

        // The add button is the first and only child at this point; addImage inserts each image
        // before the last child, so the button stays at the end.
        flowLayout.addView(addButton);

        addView(flowLayout);

    }

    /**
     * 更新“添加按钮”的显示与否
     */
    private void updateAddButton() {
        // The child count includes the add button. With maxImageCount 9, adding the ninth image
        // makes 10 children, so the button is removed; deleting one then leaves 8 children and the
        // button is added back at the end.
        if (flowLayout.getChildCount() > maxImageCount) {
            flowLayout.removeView(addButton);
        } else {
            // The parent check avoids adding the button twice, which addView rejects for a view
            // that already has a parent.
            ViewGroup vg = (ViewGroup) addButton.getParent();
            if (null == vg) {
                flowLayout.addView(addButton);
            }
        }
    }

    public int getImageCount() {
        int imageCount = 0;
        int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof FlowImageView) {
                imageCount++;
            }
        }
        return imageCount;
    }

    /**
     * With showType true the result is a JSON array of DiaryImageInfo records carrying URL, type,
     * time, cover flag and server name; otherwise it is a JSON array of URLs only. Both follow
     * layout order, and a cell's URL stays null until its upload succeeds or setImageUrl is
     * called.
     */
    public String getImages(boolean showType) {
        String str;
        int childCount = flowLayout.getChildCount();
        if (showType) {
            List<DiaryImageInfo> pictureList = new ArrayList<DiaryImageInfo>();
            for (int i = 0; i < childCount; i++) {
                View view = flowLayout.getChildAt(i);
                if (view instanceof FlowImageView) {
                    FlowImageView imageView = (FlowImageView) view;
                    DiaryImageInfo images = new DiaryImageInfo();
                    images.image = imageView.getImageUrl();
                    images.type = imageView.getImageType();
                    images.timestamp = imageView.getImageTime();
                    // isCoverShown goes by on-screen visibility, so it is false for a cell whose
                    // layout is not shown.
                    images.is_cover = imageView.isCoverShown();
                    images.modified_image_url = imageView.getImageName();
                    pictureList.add(images);
                }
            }
            str = JsonUtils.toJson(pictureList);
        } else {
            List<String> pictureList = new ArrayList<String>();
            for (int i = 0; i < childCount; i++) {
                View view = flowLayout.getChildAt(i);
                if (view instanceof FlowImageView) {
                    FlowImageView imageView = (FlowImageView) view;
                    pictureList.add(imageView.getImageUrl());
                }
            }
            str = JsonUtils.toJson(pictureList);
        }
        return str;
    }

    public void addImage(String filePath, int type, String from) {
        FlowImageView imageView = new FlowImageView(context);
        imageView.setOnActionListener(this);
        imageView.setFilePath(filePath);
        imageView.setImageSize(imageSize);
        imageView.setImageType(type);
        // The value from BitmapSaver.getDateTaken is divided by 1000 and stored as a decimal
        // string.
        imageView.setImageTime(BitmapSaver.getDateTaken(imageView.getFilePath()) / 1000L + "");
        // Index childCount - 1 places the image just before the current last child, which is the
        // add button while it is present.
        flowLayout.addView(imageView, flowLayout.getChildCount() - 1);
        updateAddButton();
        // The upload starts only after the view is in the layout and the add button has been
        // updated. A retry uploads again with the same from.
        imageView.setFrom(from);
        imageView.uploadFile(from);
    }

    public void addImageWithoutType(String filePath, String from) {
        // -1 is also FlowImageView's starting image type.
        addImage(filePath, -1, from);
    }

    @Override
    public void onImageClick(FlowImageView imageView) {
        if (null != actionListener) {
            actionListener.onImageClick(imageView);
        }
    }

    @Override
    public void onDeleteClick(FlowImageView imageView) {
        // Removing the cell first lets updateAddButton see the lower child count and lets
        // updateCover choose only among the remaining cells.
        flowLayout.removeView(imageView);
        updateAddButton();
        updateCover();
    }

    @Override
    public void onRetryClick(FlowImageView imageView) {

    }

    public void setOnActionListener(LayoutActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * @return true-有图片正在上传
     */
    public boolean hasUploading() {
        // Stops at the first cell whose progress bar is shown; an empty layout returns false.
        int childCount = flowLayout.getChildCount();
        boolean hasUploading = false;
        for (int i = 0; i < childCount; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                if (imageView.isProgressShown()) {
                    hasUploading = true;
                    break;
                }
            }
        }
        return hasUploading;
    }

    /**
     * @return true-有图片上传失败
     */
    public boolean hasFailed() {

        // Same walk as hasUploading, but looking for a visible retry icon.
        int childCount = flowLayout.getChildCount();
        boolean hasFailed = false;
        for (int i = 0; i < childCount; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                if (imageView.isRetryShown()) {
                    hasFailed = true;
                    break;
                }
            }
        }
        return hasFailed;
    }

    /**
     * Gates updateCover; while it is false, as it starts out, deleting a cell leaves the cover
     * fields untouched.
     */
    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    /**
     * Matches by server image name: the matching cell shows the cover label and all others hide
     * it. cover changes only on a match, so a null or unknown url clears every label but keeps the
     * previous cover value.
     */
    public void setCover(String url) {
        int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                if (!TextUtils.isEmpty(imageView.getImageName()) && imageView.getImageName().equals(url)) {
                    cover = url;
                    imageView.setCover(true);
                } else {
                    imageView.setCover(false);
                }
            }
        }
    }

    private void updateCover() {
        // The new cover is the first cell already showing the label, or else the first cell with a
        // non-empty name. For example, with cells A (cover) and B, deleting A leaves B unlabelled,
        // so tempCover becomes B's name and setCover labels B.
        if (!showCover) {
            return;
        }
        int childCount = flowLayout.getChildCount();
        String tempCover = null;
        boolean hasCover = false;
        for (int i = 0; i < childCount; i++) {
            View view = flowLayout.getChildAt(i);
            if (view instanceof FlowImageView) {
                FlowImageView imageView = (FlowImageView) view;
                if (TextUtils.isEmpty(tempCover)) {
                    tempCover = imageView.getImageName();
                }
                if (imageView.isCoverShown()) {
                    hasCover = true;
                    tempCover = imageView.getImageName();
                    break;
                }
            }
        }

        if(!hasCover) {
            setCover(tempCover);
        }

        // Assigned even when no cell remains, which sets cover to null.
        this.cover = tempCover;

    }

    public String getCover() {
        return cover;
    }

    public void setMaxImageCount(int maxImageCount) {
        // Takes effect at the next updateAddButton call, after an add or delete.
        this.maxImageCount = maxImageCount;
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }

    public int getImageSize() {
        return imageSize;
    }

    public interface LayoutActionListener {
        public void onAddClick();
        public void onImageClick(FlowImageView imageView);
    }
}
