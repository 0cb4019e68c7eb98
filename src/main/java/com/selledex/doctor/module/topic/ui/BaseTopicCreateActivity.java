/*
 * Lets the user write a topic with text and up to nine images, then hands the built request to a
 * subclass to send. Each image follows one path: picker, then crop screen, then a new thumbnail in
 * the flow layout, then an immediate upload. Tapping a thumbnail opens the mosaic editor, and its
 * result re-uploads the matching image. The shared tempFile carries the current image's path
 * through that chain of activity results, and imageInfos ties each thumbnail to its file path and
 * uploaded name. Subclasses supply the title and post the request once text is present and no
 * upload is pending or failed.
 */
package com.selledex.doctor.module.topic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.base.GMActivity;
import com.selledex.doctor.common.view.FlowLayout;
import com.selledex.doctor.common.view.TopicCreateImageView;
import com.selledex.doctor.common.view.WMDialog;
import com.selledex.doctor.module.topic.bean.TopicCreateImageInfo;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ActionSheetBuilder;
import unnamed.AppPaths;
import unnamed.DensityUtils;
import unnamed.FileNameGenerator;
import unnamed.FileUtils;
import unnamed.ImageSourceListener;
import unnamed.ImageUploadHandler;
import unnamed.JsonUtils;
import unnamed.PickDialogListener;
import unnamed.ScreenUtils;
import unnamed.TopicApi;
import unnamed.ToastUtils;
import unnamed.UriUtils;

/**
 * 发话题
 *
 */
public abstract class BaseTopicCreateActivity extends GMActivity
        implements View.OnClickListener, TopicCreateImageView.OnClickCallback {
    private EditText contentEdit;
    private ImageButton addImageButton;
    private FlowLayout imageFlowLayout;
    /**
     * Side length in pixels of each square thumbnail and of the add button; computeImageSize sets
     * it once, before initViews reads it.
     */
    private int imageSize;
    /**
     * One entry per thumbnail, in insertion order. Entries are matched to views only by file path,
     * in onDelete, onRetry and refreshImageInfo, and each pick creates a new temporary file name.
     */
    private List<TopicCreateImageInfo> imageInfos = new ArrayList<>();// ImageView和图片信息
    /**
     * Shared across activity results. launchImagePicker sets it, the camera or copyAndCrop fills
     * it, startCrop passes it to the crop screen, and addImageView reads it afterwards. A later
     * pick replaces it, so it only tracks the latest image.
     */
    private File tempFile;// 选取图片的临时文件


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_create);
        // Must run before initViews, which sizes the add button from imageSize.
        computeImageSize();
        initViews();
    }

    /**
     * 计算图片大小
     */
    private void computeImageSize() {
        int margin = DensityUtils.dipToPx(context, 15) * 2;
        int spacing = DensityUtils.dipToPx(context, 7.5f) * 3;
        // Four columns share the screen width left after two side margins of 15 dp and three gaps
        // of 7.5 dp. For example, if a 1080 px screen has 90 px of margins and 66 px of gaps, 924
        // px remain, giving 231 px per image.
        int totalWidth = ScreenUtils.getScreenWidth(context) - margin - spacing;
        // Integer division drops any remainder, so the row can end a few pixels short of the
        // available width.
        imageSize = totalWidth / 4;// 4列
    }

    /**
     * 初始化
     */
    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getTitleText());

        findViewById(R.id.back_button).setOnClickListener(this);
        TextView confirmButton = (TextView) findViewById(R.id.confirm_text);
        confirmButton.setText(R.string.send);
        confirmButton.setOnClickListener(this);

        contentEdit = (EditText) findViewById(R.id.topic_content_edit);
        imageFlowLayout = (FlowLayout) findViewById(R.id.topic_image_flowlayout);

        // 添加按钮设置为与图片相同的大小
        addImageButton = (ImageButton) imageFlowLayout.findViewById(R.id.add_image_button);
        // The button is sized to match the thumbnails and wired up only when the flow layout
        // contains it.
        if (addImageButton != null) {
            ViewGroup.LayoutParams layoutParams = addImageButton.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            addImageButton.setLayoutParams(layoutParams);
            addImageButton.setOnClickListener(this);
        }
    }

    // 返回标题文本
    protected abstract String getTitleText();

    /**
     * 返回时显示的对话框
     */
    protected void showPickDialog() {
        WMDialog dialog = new WMDialog(context, 2131165252, 2131165432);
        dialog.setItemStrings(new int[]{2131165433, 2131165434});
        // The two dialog choices are handled by PickDialogListener, which gets this activity and
        // the dialog.
        dialog.setOnItemClickListener(new PickDialogListener(this, dialog));
        dialog.show();
    }

    // 点击事件监听
    @Override
    public void onClick(View v) {
        // Back opens the pick dialog, confirm validates and submits, and the add button opens the
        // source chooser. Subclasses call this first and then handle their own ids.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_button:
                showPickDialog();
                break;
            case R.id.confirm_text:
                submitTopic();
                break;
            case R.id.add_image_button:
                showImageSourceDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the same dialog is shown as for the back button.
        showPickDialog();
    }

    /**
     * 构建话题请求参数
     *
     * @param content 内容
     * @return RequestParams
     */
    private RequestParams buildTopicParams(String content) {
        RequestParams params = new RequestParams();
        // Content is sent as a plain field. Images are sent as a JSON string built by JsonUtils
        // from each entry's imageName in thumbnail order, so two thumbnails give a two-element
        // list.
        params.put("content", content);

        List<String> list = new ArrayList<>();
        for (TopicCreateImageInfo imageInfo : imageInfos) {
            list.add(imageInfo.imageName);
        }

        String images = JsonUtils.toJson(list);

        params.put("images", images);
        return params;
    }

    /**
     * 发送话题请求
     *
     * @param params 请求参数
     */
    protected abstract void postTopic(RequestParams params);

    /**
     * 提交话题
     */
    private void submitTopic() {
        // Returns at once while isLoadingShown reports true, so repeated send taps do nothing.
        if (isLoadingShown()) {
            return;
        }

        // Whitespace-only text counts as empty after trim, and the trimmed text is what gets sent.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, R.string.send_none_edit_hint);
            return;
        }

        // Both upload checks read state from the views inside the flow layout. Image names are
        // collected only when no thumbnail is still uploading or marked as failed.
        if (TopicCreateImageView.isUploading(imageFlowLayout)) {// 正在上传
            ToastUtils.show(context, R.string.send_image_uploading_hint);
            return;
        }

        if (TopicCreateImageView.isUploadFailed(imageFlowLayout)) {// 有上传失败的图片
            ToastUtils.show(context, R.string.send_image_upload_failed_hint);
            return;
        }

        postTopic(buildTopicParams(content));
    }

    /**
     * 显示选取图片来源的对话框
     */
    private void showImageSourceDialog() {
        hideKeyboard();
        List<String> sources = new ArrayList<>();
        sources.add(getString(R.string.base_select_photo_camera));
        sources.add(getString(R.string.base_select_photo_lalbum));

        // Items are listed camera first, album second; ImageSourceListener receives the clicks and
        // gets this activity.
        new ActionSheetBuilder(context)
                .setItems(sources).setDefaultIndex(0)
                .setCancelText(R.string.cancel)
                .setOnItemClickListener(new ImageSourceListener(this))
                .show();
    }

    /**
     * @param isCamera T camera F album
     */
    public void launchImagePicker(boolean isCamera) {
        // 创建临时文件
        try {
            // A new temporary file is made for every pick. Its name comes from FileNameGenerator,
            // fed a random prefix from 0 to 999 plus the current time in milliseconds. If creating
            // the file fails, no picker is opened.
            FileNameGenerator generator = new FileNameGenerator();
            String tmpFileName = generator.generate(
                    new Random().nextInt(1000) + "patient_image_file" + System.currentTimeMillis());
            tempFile = new File(AppPaths.IMAGE_DIR, tmpFileName);
            tempFile.createNewFile();
        } catch (IOException e) {
            showFileError();
            return;
        }

        // The camera writes straight into the temporary file through EXTRA_OUTPUT, so its result
        // needs no copy. Album picks return a URI that copyAndCrop later copies into the file.
        if (isCamera) {// 从相机获取
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 293);
        } else {// 从相册获取
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            // API 19 and up uses a different request code from older versions, so onActivityResult
            // can pick the matching path-resolving helper.
            if (Build.VERSION.SDK_INT >= 19) {// 4.4及以上
                startActivityForResult(intent, 312);
            } else {// 4.4以下
                startActivityForResult(intent, 296);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 293: // 相机照片
                    // Camera output is already in tempFile, so it goes straight to cropping.
                    if (tempFile == null) {
                        showFileError();
                        break;
                    }
                    startCrop();
                    break;
                case 296: // 相册照片 4.4以下
                    // A missing intent shows a toast and returns, which also skips the super call
                    // below.
                    if (data == null) {
                        ToastUtils.show(this, R.string.patient_empty_image_select_hint);
                        return;
                    }
                    Uri photoUri = data.getData();
                    String photoPath = UriUtils.getPathFromUri(context, photoUri);
                    copyAndCrop(photoPath);
                    break;
                case 312: // 相册照片 4.4及以上
                    if (data == null) {
                        ToastUtils.show(this, R.string.patient_empty_image_select_hint);
                        return;
                    }
                    Uri mPhotoUri = data.getData();
                    String mPhotoPath = UriUtils.getPathFromUriKitKat(context, mPhotoUri);
                    copyAndCrop(mPhotoPath);
                    break;
                case 328: // 马赛克
                    // The mosaic screen returns the edited file's path under "info", and
                    // refreshImageInfo matches it against the stored entries.
                    String info = data.getStringExtra("info");
                    refreshImageInfo(info);
                    break;
                case 344: // 裁剪完成
                    // The crop result adds a thumbnail for tempFile; nothing is read from the
                    // result intent.
                    addImageView();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 复制照片到临时文件，并启动裁剪
     *
     * @param photoPath 图片路径
     */
    public void copyAndCrop(String photoPath) {
        // Rejects an unresolved path, then a file that is not an image, before copying anything.
        if (TextUtils.isEmpty(photoPath)) {
            showFileError();
            return;
        }

        if (!UriUtils.isImageFile(photoPath)) {
            ToastUtils.show(this, R.string.patient_image_select_fail_hint);
            return;
        }

        try {
            // 复制选取的照片到临时文件
            FileUtils.copyFile(photoPath, tempFile.getAbsolutePath());
            // Cropping starts only after the copy into tempFile succeeds, because the crop screen
            // is given that file. A failed copy shows the file error instead.
            startCrop();
        } catch (IOException e) {
            showFileError();
        }
    }

    // 提示文件错误
    public void showFileError() {
        ToastUtils.show(context, R.string.decode_failed);
    }

    // 启动裁剪
    private void startCrop() {
        Intent intent = new Intent(this, CropImageActivity.class);
        // The crop screen gets tempFile's absolute path under "info", and its result comes back
        // with request code 344.
        intent.putExtra("info", tempFile.getAbsolutePath());
        startActivityForResult(intent, 344);
    }

    /**
     * 刷新ImageView和图片信息
     *
     * @param filePath 文件路径
     */
    private void refreshImageInfo(String filePath) {
        for (TopicCreateImageInfo info : imageInfos) {
            // Every entry with a matching path is redrawn and uploaded again, because the mosaic
            // screen saved the edit over the same file. With no match, nothing happens.
            if (filePath.equals(info.filePath)) {
                info.imageView.updateView();
                uploadImage(info);
            }
        }
    }

    /**
     * 新增ImageView和图片信息，以及上传图片
     */
    public void addImageView() {
        // Does nothing when no temporary file exists.
        if (tempFile != null) {
            TopicCreateImageView imageView = new TopicCreateImageView(context);
            imageView.setOnClickCallback(this);
            imageView.setFilePath(tempFile.getAbsolutePath());
            imageView.setSize(imageSize);

            TopicCreateImageInfo info = new TopicCreateImageInfo();
            info.filePath = tempFile.getAbsolutePath();
            info.imageView = imageView;
            imageInfos.add(info);

            // Inserting before the last child keeps the add button, while it is shown, at the end
            // of the row. The upload starts at once, then updateAddButton hides the button once
            // nine images exist.
            imageFlowLayout.addView(imageView, imageFlowLayout.getChildCount() - 1);
            uploadImage(info);
            updateAddButton();
        }
    }

    /**
     * 上传图片
     *
     * @param imageInfo 图片信息
     */
    private void uploadImage(TopicCreateImageInfo imageInfo) {
        // Puts the thumbnail into its progress state before the request. ImageUploadHandler
        // receives this activity and the entry being uploaded.
        imageInfo.imageView.showProgressBarAndHideDelete();
        RequestParams params = new RequestParams();
        params.put("type", "image");
        try {
            params.put("file", new File(imageInfo.filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        TopicApi.uploadImage(context, params, new ImageUploadHandler(this, context, imageInfo));
    }

    /**
     * 更新添加按钮
     */
    public void updateAddButton() {
        // The limit is nine images: at nine or more the button is removed. Below that, it is
        // appended again only when it has no parent, which prevents adding it twice. For example,
        // deleting the ninth image puts it back at the end.
        if (imageInfos.size() > 8) {
            imageFlowLayout.removeView(addImageButton);
        } else {
            ViewGroup parent = (ViewGroup) addImageButton.getParent();
            if (parent == null) {
                imageFlowLayout.addView(addImageButton);
            }
        }
    }

    /**
     * ImageView点击删除回调
     *
     * @param imageView imageView
     */
    @Override
    public void onDelete(TopicCreateImageView imageView) {
        imageFlowLayout.removeView(imageView);
        for (TopicCreateImageInfo info : imageInfos) {
            if (imageView.getFilePath().equals(info.filePath)) {
                // Stopping right after the removal means the for-each loop never advances over the
                // changed list. Only the first entry with that path is removed.
                imageInfos.remove(info);
                break;
            }
        }
        updateAddButton();
    }

    /**
     * ImageView点击重试回调
     *
     * @param imageView imageView
     */
    @Override
    public void onRetry(TopicCreateImageView imageView) {
        imageView.hideRetry();
        for (TopicCreateImageInfo info : imageInfos) {
            if (imageView.getFilePath().equals(info.filePath)) {
                // Only the first entry with the view's path is uploaded again.
                uploadImage(info);
                break;
            }
        }
    }

    /**
     * ImageView点击修图回调
     *
     * @param imageView imageView
     */
    @Override
    public void onClick(TopicCreateImageView imageView) {
        // Editing is blocked while this image uploads. Otherwise the mosaic screen edits the file
        // in place and returns with request code 328.
        if (imageView.isLoading()) {// 正在上传
            ToastUtils.show(context, R.string.send_image_uploading_hint);
            return;
        }

        String filePath = imageView.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {// 启动修图
            Intent intent = new Intent(context, TopicAddMosaicActivity.class)
                    .putExtra("info", imageView.getFilePath());
            startActivityForResult(intent, 328);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // The back key is consumed here and opens the pick dialog instead of finishing; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPickDialog();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
