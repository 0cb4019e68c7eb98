/*
 * Full-screen viewer that pages through one or more images, with a dot indicator and an "n/total"
 * title. initData reads a comma-separated image list and a start position, either from a view
 * URI's query or from intent extras, and builds one dot per image. The inner pager adapter loads
 * each page with Picasso into a zoomable PhotoView. Tapping a photo closes the screen.
 * Long-pressing a loaded photo asks whether to save it; on yes, the bitmap is fetched again and
 * written as a JPEG to a Pictures folder.
 */
package com.selledex.doctor.ui.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selledex.base.GMActivity;
import com.selledex.doctor.R;
import com.selledex.uikit.view.WMDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.AlbumLog;
import unnamed.ToastUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 大图查看界面
 *
 */
public class ShowImageActivity extends GMActivity {

    private ViewPager       imagePager;
    private LinearLayout    pointsContainer;
    /**
     * Index of the page to show first; it is read from the intent and set as the pager's starting
     * item.
     */
    private int             currentPosition;
    /**
     * Image addresses, one per page; their count drives the adapter, the dots and the title.
     */
    private String[]        imageUrls;
    private ImageView       backButton;
    private TextView        titleText;
    private ArrayList<ImageView>    pointViews;// 存放指示点的集合

    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    @Override
    public void initData() {
        imagePager = (ViewPager) findViewById(R.id.bigImage_vp_content);
        pointsContainer = (LinearLayout) findViewById(R.id.bigImage_ll_points);
        backButton = (ImageView) findViewById(R.id.titlebar_showimage_iv_leftBtn);
        titleText = (TextView) findViewById(R.id.titlebar_showimage_tv_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        String images = "";
        // A view intent carries position and images as URI query parameters. For example,
        // ?position=1&images=a.jpg,b.jpg opens on the second of two images. A missing position
        // means 0.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (null == uri) {
                finish();
            } else {
                String position = uri.getQueryParameter("position");
                currentPosition = position == null ? 0 : Integer.parseInt(position);
                images = uri.getQueryParameter("images");
            }

        } else {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                currentPosition = extras.getInt("position");
                images = extras.getString("images");
                // A local file (the editors pass its path) is loaded through a file URI.
                if (extras.getBoolean("is_local_file") && !TextUtils.isEmpty(images)) {
                    images = "file://" + images;
                }
            }
        }

        // With nothing to show, the screen closes before any page is built.
        if (TextUtils.isEmpty(images)) {
            finish();
            return;
        }
        AlbumLog.debug(currentPosition + "===" + images);

        // Splitting on commas gives the page list: "a.jpg,b.jpg" yields two pages and two dots.
        imageUrls = images.split(",");
        if (null == imageUrls || imageUrls.length == 0) {
            finish();
        }
        pointViews = new ArrayList<ImageView>();
        for (int index = 0; index < imageUrls.length; index++) {
            ImageView imageView = new ImageView(this); // 初始化指示页

            // 指示页属性参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in raw pixels. The dots get their look only from the background
            // drawables set in updateIndicator.
            layoutParams.setMargins(6, 0, 6, 0);
            imageView.setLayoutParams(layoutParams);
            pointsContainer.addView(imageView);
            pointViews.add(imageView);
        }
        // A single image gets no highlighted dot.
        if (imageUrls.length != 1)
            updateIndicator(currentPosition);
        titleText.setText("1/" + imageUrls.length);
        imagePager.setAdapter(new ImagePagerAdapter());
        try {
            imagePager.setCurrentItem(currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imagePager.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The title shows the 1-based page number, so position 2 of 5 reads 3/5, and the
            // matching dot is highlighted.
            @Override
            public void onPageSelected(int position) {
                // 更新标题栏
                titleText.setText((position + 1) + "/" + imageUrls.length);
                // 更新指示栏
                updateIndicator(position);
            }
        });
    }

    /**
     * Serves one inflated page view per image. instantiateItem returns the view itself, so
     * isViewFromObject compares by identity and destroyItem removes the object as a view.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            if (container != null)
                container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(ShowImageActivity.this, R.layout.listitem_demos, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.vpItem_iv_contents);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.vpItem_pb_progressbar);
            // Set the Maximum scale to 4x instead of the default 3.0f
            photoView.setMaximumScale(4.0f);
            // The spinner stays visible until Picasso reports success. Only then is the URL stored
            // as the photo's tag, so a long press offers saving only for a loaded image.
            progressBar.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrls[position]).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    photoView.setTag(imageUrls[position]);
                }

                @Override
                public void onError(Exception ex) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            container.addView(view);
            // A tap anywhere on the photo closes the viewer.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // Returning true consumes the long press whether or not a save was offered.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != photoView.getTag()) {
                        confirmSaveImage((String) photoView.getTag());
                    }
                    return true;
                }
            });
            return view;
        }
    }

    /**
     * Saves the image at imageUrl. Picasso loads it again as a bitmap into a Target, which writes
     * it as a JPEG at quality 100 to a Pictures folder under external storage. The file is named
     * with the current time in milliseconds plus .jpg. A failed load or a failed write shows the
     * failure toast.
     */
    private void reportStartApp(final String imageUrl) {
        Target loadingListener = new Target() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
                // 数据存储文件夹
                File dir = new File(Environment.getExternalStorageDirectory()
                                            .getAbsolutePath(), "Pictures");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String name = System.currentTimeMillis() + ".jpg";
                File picture = new File(dir, name);
                String fileName = picture.getAbsolutePath();
                // 发射广告.通知图库更新。
                try {
                    FileOutputStream fos = new FileOutputStream(picture);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    ToastUtils.show(R.string.message_item_savepic_ok);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.show(R.string.message_item_savepic_failure);
                } finally {
                    // This runs in finally, so the media scanner is asked to index the path even
                    // when writing failed.
                    MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                ToastUtils.show(R.string.message_item_savepic_failure);
            }

            @Override
            public void onPrepareLoad(Drawable placeholder) {
            }
        };
        Picasso.get()
                .load(imageUrl)
                .into(loadingListener);
    }

    /**
     * 保存图片询问对话框
     */
    private void confirmSaveImage(final String imageUrl) {
        // Item 0 is the yes choice and starts the save; both items dismiss the dialog.
        final WMDialog dialog = new WMDialog(this, R.string.message_item_dialog_title,
                                             R.string.message_item_savepic_dialog_message);
        dialog.setItemStrings(new int[] { R.string.message_item_savepic_dialog_yes,
                R.string.message_item_savepic_dialog_no });
        dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    reportStartApp(imageUrl);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     *更新引导点
     * @param position 目标位置
     */
    private void updateIndicator(int position) {
        // Only the dot at position gets the selected background and every other dot gets the
        // normal one. A position outside the list leaves all dots normal.
        for (int index = 0; index < pointViews.size(); index++) {
            if (index == position) {
                pointViews.get(index).setBackgroundResource(R.drawable.big_image_indicator_selected);
            } else {
                pointViews.get(index).setBackgroundResource(R.drawable.big_image_indicator_normal);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bigimages;
    }
}
