/*
 * A single image tile that inflates its own layout holding an image and a caption, loads the image
 * from a URL through the shared Universal Image Loader instance, and hides the caption when it is
 * empty. Both setters return the tile, so a caller can chain the caption and the URL in one
 * statement.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selledex.doctor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import unnamed.DensityUtils;

public class ImagesItem extends RelativeLayout {
    private ImageView iv_image;
    private StrokeTextView tv_desc;
    private Context mContext;
    private DisplayImageOptions options;

    public ImagesItem(Context context) {
        this(context, null);
    }

    public ImagesItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize(context);
    }

    private void initialize(Context context) {
        // Tiles are cached in memory and on disk, fade in over 500 ms, and show a placeholder
        // while loading. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500))
                .showImageOnLoading(R.drawable.icon_img_placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The layout is inflated with attachToRoot false, so it is not a child until the addView
        // call at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.images_item, this, false);
        iv_image = view.findViewById(R.id.iv_image);
        tv_desc = view.findViewById(R.id.tv_desc);
        // The caption style gets translucent black (alpha 0x33), 3 dp converted to pixels for this
        // screen's density, and half-transparent white.
        tv_desc.setStyle(Color.argb(0x33, 0, 0, 0), DensityUtils.dp2px(mContext, 3.0F), Color.argb(128, 255, 255, 255));
        addView(view);
    }

    public ImagesItem setImageDesc(String desc) {
        // Null and "" both hide the caption with GONE, so it takes no space. Any earlier text
        // stays set but is not shown.
        if (TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setText(desc);
            tv_desc.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ImagesItem setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, iv_image, options);
        return this;
    }

}
