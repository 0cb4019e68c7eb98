/*
 * Shows the image at the path passed as "info" in a fixed-ratio cropper. On confirm, it takes the
 * cropped bitmap and hands it to CropRunnable on a background thread. The image is loaded through
 * ImageLoader into a CropImageLoadListener. The CropHandler created in the constructor holds a
 * reference to this activity. While cropping runs, toggleControls shows the loading layer and
 * disables both buttons, and the back key then leaves the screen open.
 */
package com.selledex.doctor.module.topic.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.CropHandler;
import unnamed.CropImageLoadListener;
import unnamed.CropRunnable;

public class CropImageActivity extends GMActivity
        implements View.OnClickListener {
    private CropImageView cropView;
    private RelativeLayout loadingLayout;
    private ImageView backButton;
    private ImageView confirmButton;
    private String imagePath;
    private final int cropMessageCode = 1025;
    private Handler handler;

    public CropImageActivity() {
        // Created when the activity object is constructed, so it already exists before onCreate
        // runs.
        handler = new CropHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initViews();
    }

    private void initViews() {
        imagePath = getIntent().getExtras().getString("info");
        // Without a path there is nothing to crop, so the screen closes before any view is set up.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        TextView headerText = (TextView) findViewById(R.id.title_text);
        headerText.setText(R.string.title_crop_image);
        backButton = (ImageView) findViewById(R.id.back_button);
        confirmButton = (ImageView) findViewById(R.id.confirm_button);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.activity_crop_image_loading);

        cropView = (CropImageView) findViewById(R.id.activity_crop_image_crop);
        // A fixed aspect ratio keeps the crop frame's proportions constant while it is resized.
        cropView.setFixedAspectRatio(true);
        cropView.setGuidelines(2);

        ImageLoader.getInstance().loadImage("file://" + imagePath, new CropImageLoadListener(this));
    }

    /**
     * 裁剪图片，并保存到文件
     */
    private void cropAndSave(Bitmap bitmap) {
        // Controls are locked before the thread starts, so neither button can act during the crop,
        // and the crop work runs off the UI thread.
        toggleControls(true); // 显示加载，阻止用户操作
        new Thread(new CropRunnable(this, bitmap)).start();// 启动线程
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_button:
                finish();
                break;
            case R.id.confirm_button: {
                Bitmap clippedBitmap = cropView.getCroppedImage();
                cropAndSave(clippedBitmap);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the loading layer is visible the key is still consumed, but the screen stays
            // open.
            if (!loadingLayout.isShown()) {
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void toggleControls(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            backButton.setEnabled(false);
            confirmButton.setEnabled(false);
        } else {
            loadingLayout.setVisibility(View.GONE);
            backButton.setEnabled(true);
            confirmButton.setEnabled(true);
        }
    }
}
