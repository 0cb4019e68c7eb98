/*
 * Shows one image in a fixed-ratio cropper and returns the saved crop's path under "pic_path".
 * onCreate reads pic_path and an optional crop_title, and finishes without a result when the path
 * is empty. initViews loads the image through the image loader, switching picturePath to the
 * disk-cache file for remote images. The confirm button takes the crop on the UI thread, then a
 * worker saves it into a "crop" folder beside the source, updates picturePath and posts the result
 * back. While this runs, showLoading disables both title buttons and onKeyDown ignores back.
 */
package com.selledex.album.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.album.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.edmodo.cropper.CropImageView;

import java.io.File;

import unnamed.BitmapSaver;

/**
 * 裁剪图片
 * */
public class CropPhotoActivity extends AlbumBaseActivity implements View.OnClickListener{

    public ImageView leftButton, rightButton;
    public TextView titleText;
    public RelativeLayout loadingLayout;
    public CropImageView cropImageView;
    /**
     * Starts as the input path, becomes the cached file for a remote image, and finally becomes
     * the crop output path that returnCroppedResult sends back.
     */
    protected String picturePath;
    protected String cropTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_crop_image);

        picturePath = getIntent().getStringExtra("pic_path");
        cropTitle = getIntent().getStringExtra("crop_title");

        // Finishing before setResult leaves the caller with RESULT_CANCELED.
        if(TextUtils.isEmpty(picturePath)){
            finish();
            return;
        }

        initViews();
    }

    protected void initViews() {
        titleText = (TextView) findViewById(R.id.titlebarNormal_tv_title);
        cropImageView = (CropImageView) findViewById(R.id.cropImage_civ_originalImage);
        loadingLayout = (RelativeLayout) findViewById(R.id.cropImage_rl_loading);

        leftButton = (ImageView)findViewById(R.id.titlebarNormal_iv_leftBtn);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView)findViewById(R.id.titlebarNormal_iv_rightBtn);
        rightButton.setOnClickListener(this);

        titleText.setText(TextUtils.isEmpty(cropTitle) ? getString(R.string.title_crop) : cropTitle);

        // Fixed aspect ratio keeps the crop window from being freely stretched.
        cropImageView.setFixedAspectRatio(true);
        // edmodo cropper guidelines: 0 off, 1 on touch, 2 always on
        cropImageView.setGuidelines(2);

        String  path = isRemoteUrl(picturePath) ? picturePath : ("file://"+picturePath);
        ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showLoading(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure only the overlay is hidden; the cropper stays invisible, and cancel
                // is the only way out.
                showLoading(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                cropImageView.setImageBitmap(loadedImage);
                // Shown only now: laid out without an image, the cropper drops its fixed 1:1 ratio.
                cropImageView.setVisibility(View.VISIBLE);
                if(isRemoteUrl(picturePath)){
                    // The worker builds the output folder from picturePath's parent, so a remote
                    // image must be swapped for its local cache file first.
                    picturePath = ImageLoader.getInstance().getDiskCache().get(imageUri).getAbsolutePath();
                }
                showLoading(false);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    protected void returnCroppedResult() {
        showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("pic_path", picturePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        try{
            // Any exception while getting or recycling the bitmap is logged.
            Bitmap bitmap = cropImageView.getCroppedImage();
            if(bitmap != null &&  !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.titlebarNormal_iv_leftBtn){
            finish();
        }else if(view.getId() == R.id.titlebarNormal_iv_rightBtn){
            try{
                showLoading(true);
                // The crop is taken from the view on the UI thread; only the file writing moves to
                // the worker.
                final Bitmap croppedBitmap = cropImageView.getCroppedImage();

                new Thread(new Runnable(){
                    @Override
                    public void run(){
                        File imageFile = new File(picturePath);
                        // Example: /storage/x/a.jpg is saved as /storage/x/crop/a.jpg, so crops of
                        // the same source share one output path.
                        File cropDir = new File(imageFile.getParent()+"/crop");

                        if(!cropDir.exists()){
                            cropDir.mkdirs();
                        }

                        picturePath = cropDir.getAbsolutePath() + File.separator + imageFile.getName();

                        BitmapSaver.save(croppedBitmap, picturePath);
                        // The result is only posted here; recycling below happens after the save
                        // has already finished.
                        returnResultOnUiThread();

                        if( shouldRecycleBitmap() )
                        {
                            croppedBitmap.recycle();
                        }
                    }
                }).start();
            }catch(Exception e){
                // If taking the crop throws, the error is logged and the screen closes without a
                // result.
                e.printStackTrace();
                showLoading(false);
                finish();
            }
        }
    }

    /**
     * picturePath is non-empty here because onCreate finishes otherwise; the prefix check is
     * case-sensitive.
     */
    private boolean isRemoteUrl(String url){
        return url.startsWith("http://")
                || url.startsWith("https://");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed, and it finishes the screen only while the overlay is
                // hidden, so a save in progress cannot be left.
                if(!loadingLayout.isShown()){
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showLoading(boolean show) {
        if( show )
        {
            loadingLayout.setVisibility(View.VISIBLE);
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
        }
        else
        {
            loadingLayout.setVisibility(View.GONE);
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
        }
    }

    private void returnResultOnUiThread()
    {
        runOnUiThread( new Runnable()
        {
            @Override
            public void run() {
                showLoading(false);
                returnCroppedResult();
            }
        });
    }

    /**
     * Hook that lets a subclass keep the cropped bitmap alive after saving by returning false.
     */
    protected boolean shouldRecycleBitmap(){
        return true;
    }
}
