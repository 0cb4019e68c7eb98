/*
 * Shows up to three thumbnails using three prebuilt rows holding one, two and three square images.
 * init sizes every image to a third of the screen width minus 15dp on each side and adds all three
 * rows; setData hides the rows, fills the one that matches the list size and shows only that row,
 * or leaves the whole view hidden when the list is null or empty.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selledex.doctor.module.topic.bean.TopicImage;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ScreenUtils;

public class ZoneStyleImages extends LinearLayout {

    private Context mContext;

    private LinearLayout mLayout1;

    private LinearLayout mLayout2;

    private LinearLayout mLayout3;

    private int mScreenWidth;

    private LinearLayout.LayoutParams mImgParams = null;

    private LinearLayout.LayoutParams mLayoutParams = null;

    public ZoneStyleImages(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZoneStyleImages(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {

        mScreenWidth = ScreenUtils.getScreenWidth(mContext);

        // For a 1080px screen at density 3, 15dp is 45px, so rowWidth = 1080 - 90 = 990 and each
        // image is 330px square.
        int rowWidth = mScreenWidth - DensityUtils.dip2px(mContext, 15.0F) * 2;
        // imgWidth/Height
        int imgWidth = rowWidth / 3;
        // 设置图片宽高
        mImgParams = new LayoutParams(imgWidth, imgWidth);

        // These params must exist before createLayout and createImage run, since both read them;
        // every image shares the single mImgParams object and every row the single mLayoutParams
        // object.
        mLayoutParams = new LayoutParams(rowWidth, imgWidth);
        mLayout1 = createLayout();
        mLayout1.addView(createImage());

        mLayout2 = createLayout();
        mLayout2.addView(createImage());
        mLayout2.addView(createImage());

        mLayout3 = createLayout();
        mLayout3.addView(createImage());
        mLayout3.addView(createImage());
        mLayout3.addView(createImage());

        //设置初始图片
        addView(mLayout1);
        addView(mLayout2);
        addView(mLayout3);
    }

    /**
     * 设置图片内类容
     *
     * @param data
     */
    public void setData(List<TopicImage> data) {

        // Hidden first, so a null or empty list leaves the view gone.
        setVisibility(GONE);

        if (data != null && data.size() != 0) {

            mLayout1.setVisibility(GONE);
            mLayout2.setVisibility(GONE);
            mLayout3.setVisibility(GONE);

            // Before this switch all rows are hidden, so exactly one row ends up visible.
            switch (data.size()) {
                case 1:
                    ((LoadingImageView) mLayout1.getChildAt(0)).setImageUrl(data.get(0).image_half);
                    mLayout1.setVisibility(VISIBLE);
                    break;
                case 2:
                    ((LoadingImageView) mLayout2.getChildAt(0)).setImageUrl(data.get(0).image_half);
                    ((LoadingImageView) mLayout2.getChildAt(1)).setImageUrl(data.get(1).image_half);
                    mLayout2.setVisibility(VISIBLE);
                    break;
                // Covers three or more images; lists longer than three show only their first
                // three.
                default:
                    ((LoadingImageView) mLayout3.getChildAt(0)).setImageUrl(data.get(0).image_half);
                    ((LoadingImageView) mLayout3.getChildAt(1)).setImageUrl(data.get(1).image_half);
                    ((LoadingImageView) mLayout3.getChildAt(2)).setImageUrl(data.get(2).image_half);
                    mLayout3.setVisibility(VISIBLE);
                    break;

            }

            setVisibility(VISIBLE);
        }
    }

    /**
     * 创建LinearLayout
     *
     * @return
     */
    private LinearLayout createLayout() {

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(mLayoutParams);
        return linearLayout;
    }

    /**
     * 创建ImageView
     *
     * @return
     */
    private LoadingImageView createImage() {
        // CENTER_CROP fills the square and crops the overflow, so images of any aspect ratio keep
        // the rows uniform.
        LoadingImageView imgView = new LoadingImageView(mContext);
        imgView.setLayoutParams(mImgParams);
        imgView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        return imgView;
    }
}
