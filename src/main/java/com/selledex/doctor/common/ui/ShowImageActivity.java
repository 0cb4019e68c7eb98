/*
 * Full-screen image viewer that takes a comma-separated list of image URLs and a start index,
 * either from an ACTION_VIEW URI's images and position query parameters or from the intent extras.
 * It builds one indicator ImageView per URL in a row, then hands the activity itself to the pager
 * adapter and page-change listener. The URL array and indicator list must therefore be filled
 * before the adapter is set.
 */
package com.selledex.doctor.common.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import unnamed.ImagePagerAdapter;
import unnamed.LogUtils;
import unnamed.PageChangeListener;

public class ShowImageActivity extends GMActivity {

    private ViewPager viewPager;
    private ArrayList<ImageView> imageViews;
    private LinearLayout indicatorLayout;
    /**
     * Caches decoded images in memory and on disk and decodes them as RGB_565, which uses two
     * bytes per pixel instead of the four of ARGB_8888.
     */
    public DisplayImageOptions displayOptions =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

    private String[] imageUrls;
    private int position;

    /**
     * Expose the private indicator list and URL array to code that holds the activity instance.
     */
    public static ArrayList getImageViews(ShowImageActivity showImageActivity) {
        return showImageActivity.imageViews;
    }

    public static String[] getImageUrls(ShowImageActivity showImageActivity) {
        return showImageActivity.imageUrls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_show_image);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_image_order);

        Intent intent = getIntent();
        String images = "";
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null) {
                finish();
            } else {
                String position = uri.getQueryParameter("position");
                // An absent position defaults to 0, the first image.
                this.position = position == null ? 0 : Integer.parseInt(position);
                images = uri.getQueryParameter("images");
            }
        } else {
            Bundle bundle = intent.getExtras();
            position = bundle.getInt("position");
            images = bundle.getString("images");
        }
        // An empty or missing images string ends the activity early, before any views are built.
        if (TextUtils.isEmpty(images)) {
            finish();
            return;
        }
        LogUtils.log(this.position + "===" + images);

        // For example, "a.jpg,b.jpg" yields two URLs and therefore two indicator views.
        imageUrls = images.split(",");

        if (imageUrls == null || imageUrls.length == 0) {
            finish();
        }

        imageViews = new ArrayList<>();
        // One ImageView per URL is added to the indicator row with 6px side margins; imageViews
        // keeps them in URL order, so index i belongs to URL i.
        for (int i = 0; i < imageUrls.length; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams params_iv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params_iv.setMargins(6, 0, 6, 0);
            iv.setLayoutParams(params_iv);
            indicatorLayout.addView(iv);
            imageViews.add(iv);
        }
        viewPager.setAdapter(new ImagePagerAdapter(this));
        // Any exception from moving to the start page is ignored, so the rest of the setup still
        // runs.
        try {
            viewPager.setCurrentItem(position);
        } catch (Exception e) {

        }
        // The listener is attached after the start page is chosen, so that initial jump is not
        // reported to it.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }
}
