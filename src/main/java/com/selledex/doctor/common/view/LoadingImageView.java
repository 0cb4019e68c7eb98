/*
 * Shows a remote image inside an inflated layout and keeps a loading background visible while
 * Universal Image Loader fetches it. Every constructor stores the context and calls init, which
 * inflates the layout, finds the background and image views, builds one options object reused by
 * all later loads, and adds the inflated root as the only child. setImageUrl passes the URL to the
 * shared ImageLoader instance with a listener that toggles the background. setImageScaleType
 * forwards to the inner image view found by init.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class LoadingImageView extends RelativeLayout {

    private Context mContext;

    private ImageView mImageView;

    private DisplayImageOptions options;

    LinearLayout mLoadingBg;

    public LoadingImageView(Context context) {
        super(context);

        mContext = context;
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        init();
    }

    private void init() {

        View view = View.inflate(mContext, R.layout.loading_imageview, null);

        // Caching in memory and on disk lets a repeated URL load without a new download. RGB_565
        // stores two bytes per pixel with no alpha, half of ARGB_8888, so transparent areas are
        // not kept.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mLoadingBg = (LinearLayout) view.findViewById(R.id.llLoadingBg);
        mImageView = (ImageView) view.findViewById(R.id.imageview);

        addView(view);
    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, mImageView, options, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mLoadingBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure, completion and cancellation all hide the background, so it does not
                // remain over the image once a request has ended.
                mLoadingBg.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mLoadingBg.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                mLoadingBg.setVisibility(View.GONE);
            }
        });
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }
}
