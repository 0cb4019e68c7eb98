/*
 * Loads the image file named by the "info" extra into a mosaic editing view. On confirm, it saves
 * the edited bitmap over that same file and returns the path as "info" with RESULT_OK. The screen
 * closes without a result if the path is empty, the file can't be decoded, or setup throws.
 */
package com.selledex.doctor.module.topic.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.MscView;

import unnamed.FileUtils;

public class TopicAddMosaicActivity extends GMActivity
        implements View.OnClickListener {
    private String imagePath;
    private MscView mosaicView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_add_mosaic);
        mosaicView = (MscView) findViewById(R.id.topic_add_mrz_msc_view);

        TextView headerText = (TextView) findViewById(R.id.title_text);
        headerText.setText(R.string.topic_add_mosaic);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.confirm_button).setOnClickListener(this);

        try {// 设置马赛克视图
            imagePath = getIntent().getStringExtra("info");
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // decodeFile yields null for an unreadable or non-image file, which closes the screen
            // just like an empty path.
            if (TextUtils.isEmpty(imagePath) || bitmap == null) {
                finish();
            } else {
                mosaicView.initMsc(bitmap);
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // The isFinishing check avoids calling finish again on a screen that is already
                // closing.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.confirm_button:
                if (!TextUtils.isEmpty(imagePath)) {
                    // Overwriting the original path lets the caller match the returned path to its
                    // stored entry and upload the edited file again.
                    FileUtils.saveBitmap(mosaicView.getCurrentBitmap(), imagePath);
                    if (!isFinishing()) {
                        setResult(RESULT_OK, new Intent().putExtra("info", imagePath));
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
