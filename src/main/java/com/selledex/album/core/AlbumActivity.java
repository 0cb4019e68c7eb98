/*
 * Lets the user pick images from the device's albums or the camera and returns their file paths to
 * the caller under "pic_path". It must be started with a VIEW intent whose URI query sets the
 * limits; handleIntent and parseOptions fill albumOptions before initViews loads the albums and
 * wires the grid. In the grid, position 0 opens the camera. Other positions either preview one
 * image straight away (single-pick or crop mode) or toggle it in selectedPaths.
 * processSelectedImages downscales each selected image on a worker thread into the image loader's
 * disk cache, then either returns those paths or opens EditPhotoActivity. onActivityResult routes
 * results by request code: 1 from crop, 2 from edit, 3 from the camera.
 */
package com.selledex.album.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selledex.album.R;
import com.selledex.uikit.view.DialogLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AlbumFolder;
import unnamed.AlbumListAdapter;
import unnamed.AlbumLoader;
import unnamed.AlbumLog;
import unnamed.AlbumStorage;
import unnamed.BitmapSaver;
import unnamed.HashFileNameGenerator;
import unnamed.Photo;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoPickerOptions;
import unnamed.ToastUtils;

public class AlbumActivity extends AlbumBaseActivity implements View.OnClickListener {

    public TextView titleText, //标题栏 相册名字
            selectedCountText;//标题栏 照片数量

    public FrameLayout albumListContainer;
    public ListView albumListView;//相册列表
    public GridView photoGridView;//相册
    public LinearLayout nextButtonLayout;
    public ImageView titleArrowImage;//标题栏 箭头按钮
    private PhotoGridAdapter photoAdapter;//照片适配器
    private AlbumListAdapter albumAdapter;//相册名字适配器
    private List<AlbumFolder> albumInfos;//相册信息
    /**
     * Overwritten in initViews with albumOptions.maxSelect, so the 5 only matters before the views
     * are set up.
     */
    private int maxSelection = 5;//最大选择照片数量，默认为5
    private List<String> selectedPaths = new ArrayList<>();//选择的照片路径合集
    /**
     * Disk caching is required, because previewImage and processSelectedImages read the cached
     * file back after loading. RGB_565 uses two bytes per pixel.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(R.drawable.topic_listitem_image_default_new)
            .build();
    private ImageLoader imageLoader = ImageLoader.getInstance();//加载器
    /**
     * Filled by the worker in processSelectedImages with disk-cache file paths. Only
     * openEditPhotoActivity clears it, after handing it off, so that a later pass starts empty.
     */
    private ArrayList<String> croppedPaths = new ArrayList<>();
    private DialogLoad loadingDialog;
    /**
     * Set by launchCamera and read when request code 3 returns; the camera writes the photo to
     * this file.
     */
    private File cameraOutputFile;
    private PhotoPickerOptions albumOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // handleIntent finishes the activity and leaves albumOptions null unless the intent is
        // ACTION_VIEW with a data URI.
        handleIntent(getIntent());
        // 参数无效时已调用 finish()
        if (albumOptions == null) {
            return;
        }
        initViews();
    }

    /**
     * 解析启动 Intent
     */
    protected void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if(uri == null){
                this.finish();
                return;
            }
            parseOptions(uri);
        } else {
            AlbumLog.log("GMAlbum", "please open album with doc:http://wiki.album.example/pages/viewpage.action?pageId=3344500");
            finish();
            return;
        }
    }

    /**
     * 获取输入参数
     */
    protected void parseOptions(Uri uri){
        // Worked example: a query of max_pic_num=3&crop_only=true gives maxSelect 3, enableFilter
        // true and enableEdit false. A missing or empty max_pic_num gives 5. Boolean.valueOf
        // yields false for null or any text other than "true" (case ignored), so both flags
        // default to false.
        String maxSelectStr = uri.getQueryParameter("max_pic_num");
        String enableFilterBool = uri.getQueryParameter("crop_only");//crop
        String enableEditBool = uri.getQueryParameter("selectOnly");

        albumOptions = new PhotoPickerOptions.Builder()
                .setMaxSelect(TextUtils.isEmpty(maxSelectStr) ? 5 : Integer.valueOf(maxSelectStr))
                .setEnableFilter(TextUtils.isEmpty(enableFilterBool) ? false : Boolean.valueOf(enableFilterBool))
                .setEnableEdit(Boolean.valueOf(enableEditBool))
                .build();
    }

    /**
     * 初始化view
     */
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_bar_title);
        titleText.setOnClickListener(this);

        nextButtonLayout = (LinearLayout) findViewById(R.id.title_bar_ll_next);
        nextButtonLayout.setOnClickListener(this);

        // With one pick allowed, a tap previews the image immediately instead of collecting a
        // selection, so the next button has nothing to act on.
        if(albumOptions.maxSelect <=1 ){
            nextButtonLayout.setVisibility(View.GONE);
        }else{
            nextButtonLayout.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.title_bar_cancel).setOnClickListener(this);
        albumListContainer = (FrameLayout) findViewById(R.id.fl_list_albums);
        albumListView = (ListView) findViewById(R.id.list_albums);
        photoGridView = (GridView) findViewById(R.id.grid_album_photos);
        selectedCountText = (TextView) findViewById(R.id.title_bar_photo_count);
        titleArrowImage = (ImageView) findViewById(R.id.title_bar_title_drawable);
        maxSelection = albumOptions.maxSelect;

        albumListContainer.setOnClickListener(this);

        // The first album is shown by default. With no albums, the grid gets an empty list and the
        // title toggle is hidden.
        albumInfos = AlbumLoader.loadAlbums(this);
        if(albumInfos == null || albumInfos.size() == 0){
            titleText.setVisibility(View.GONE);
            titleArrowImage.setVisibility(View.GONE);
            // The last argument is true when cropping is on or maxSelect is 1 or less, and false
            // only for multi-select without cropping.
            photoAdapter = new PhotoGridAdapter(this, new ArrayList<Photo>(), (!albumOptions.enableFilter && albumOptions.maxSelect > 1) ? false : true);
        }else{
            titleText.setVisibility(View.VISIBLE);
            titleArrowImage.setVisibility(View.VISIBLE);
            titleText.setText(albumInfos.get(0).name);
            albumAdapter = new AlbumListAdapter(this, albumInfos);
            albumListView.setAdapter(albumAdapter);
            photoAdapter = new PhotoGridAdapter(this, albumInfos.get(0).photos, (!albumOptions.enableFilter && albumOptions.maxSelect > 1) ? false : true);
        }

        photoGridView.setAdapter(photoAdapter);

        // Picking an album closes the list, updates the title and swaps the grid's photos. The
        // selections already in selectedPaths are kept.
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                albumListContainer.setVisibility(View.GONE);
                titleArrowImage.setImageResource(R.drawable.icon_arrow_up);
                titleText.setText(albumInfos.get(position).name);
                photoAdapter.setData(albumInfos.get(position).photos);
            }
        });
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera cell. The camera opens only while the count is below
                // the limit; for example, with maxSelection 5 and 5 picked, a toast is shown
                // instead.
                if (position == 0) {
                    if(selectedPaths.size() < maxSelection){
                        launchCamera();
                    }else{
                        ToastUtils.showToast(String.format(getString(R.string.lsq_album_max_selection_msg_take_pic), maxSelection));
                    }
                } else {
                    // Single-pick mode: the tapped image goes straight to previewImage and nothing
                    // is recorded in selectedPaths.
                    if (albumOptions.enableFilter || albumOptions.maxSelect == 1){
                        previewImage(((Photo) parent.getAdapter().getItem(position)).path);
                    }else{
                        boolean isSeleced = ((Photo) parent.getAdapter().getItem(position)).selected;

                        // The limit only blocks new picks; an already selected photo can always be
                        // deselected.
                        if (selectedPaths.size() >= maxSelection && !isSeleced) {
                            ToastUtils.showToast(String.format(getString(R.string.lsq_album_max_selection_msg), maxSelection));
                            return;
                        }

                        if(isSeleced){
                            selectedPaths.remove(((Photo) parent.getAdapter().getItem(position)).path);
                        }else{
                            selectedPaths.add(((Photo) parent.getAdapter().getItem(position)).path);
                        }
                        // The count badge shows the new size and is hidden when it drops to zero.
                        selectedCountText.setText(selectedPaths.size() + "");
                        if(selectedPaths.size() > 0){
                            selectedCountText.setVisibility(View.VISIBLE);
                        }else{
                            selectedCountText.setVisibility(View.GONE);
                        }

                        ((Photo) parent.getAdapter().getItem(position)).selected = !isSeleced;
                        ((ImageView)view.findViewById(R.id.img_album_photo_select)).setImageResource(isSeleced ? R.drawable.icon_photo_unselected : R.drawable.icon_photo_selected);
                    }

                }
            }
        });
    }

    /**
     * The file name comes from hashing a random number from 0 to 999, fixed text and the current
     * time in milliseconds. Passing the file through EXTRA_OUTPUT makes the camera write the photo
     * there, and request code 3 brings control back to onActivityResult.
     */
    private void launchCamera() {
        cameraOutputFile =new File(AlbumStorage.imageDir, new HashFileNameGenerator().generate(new Random().nextInt(1000) + "patient_image_file" + System.currentTimeMillis()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
        startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_title) {
            // Toggles the album list. The arrow shows down while the list is open and up once it
            // is closed, matching the album-list click handler.
            boolean isVisible = albumListContainer.getVisibility() == View.VISIBLE;
            albumListContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            if (isVisible) {
                titleArrowImage.setImageResource(R.drawable.icon_arrow_up);
            } else {
                titleArrowImage.setImageResource(R.drawable.icon_arrow_down);
            }
        } else if (v.getId() == R.id.title_bar_ll_next) {
            processSelectedImages();
        } else if (v.getId() == R.id.title_bar_cancel) {
            finish();
        }else if(v.getId() == R.id.fl_list_albums){
            // Tapping the dimmed area around the list closes it without changing the album.
            albumListContainer.setVisibility(View.GONE);
        }
    }

    private void processSelectedImages() {
        // Nothing happens with no selection, so the loading dialog is never shown for an empty
        // pass.
        if(selectedPaths.size() == 0){
            return;
        }
        showLoading();
        // Synchronous loading and file writes run off the UI thread. returnPaths and
        // openEditPhotoActivity both post back to the UI thread before touching views or
        // finishing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : selectedPaths) {
                    //压缩为小图
                    final ImageSize imageSize = buildImageSize(path);
                    Bitmap bitmap = imageLoader.loadImageSync(path, imageSize, displayOptions);
                    // Images that fail to load are skipped, so croppedPaths can hold fewer entries
                    // than selectedPaths.
                    if(bitmap == null){
                        continue;
                    }

                    // The downscaled bitmap is saved at the path of this path's disk-cache entry,
                    // and that cache file path is what the caller receives.
                    File file = imageLoader.getDiskCache().get(path);
                    String absolutePath = file.getAbsolutePath();
                    BitmapSaver.save(bitmap, absolutePath);
                    croppedPaths.add(absolutePath);
                    // Frees the pixel memory before the next image is decoded.
                    bitmap.recycle();
                }
                // With enableEdit set, the paths go straight back to the caller; otherwise they go
                // to the edit screen first.
                if(albumOptions.enableEdit){
                    returnPaths(croppedPaths);
                }else{
                    openEditPhotoActivity();
                }
            }
        }).start();
    }

    private ImageSize buildImageSize(String pictrue){
        if(TextUtils.isEmpty(pictrue)){
            return null;
        }
		
		if(pictrue.startsWith("file://")){
            pictrue = pictrue.replace("file://","");
        }


        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inSampleSize = 1;

        File file = new File(pictrue);

        if (!file.exists()) {
            return null;
        }

        BitmapFactory.decodeFile(file.getAbsolutePath(), newOpts);

        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        final int MAX_SIZE = 640;
        if(width <= MAX_SIZE){
            return null;
        }

        int targetWidth = MAX_SIZE;
        int targetHeight = height * targetWidth / width;

        return new ImageSize(targetWidth, targetHeight);
    }

    /**
     * Loads the image through the loader so that it lands in the disk cache, then uses the cached
     * file. With cropping on it goes to crop; with enableEdit it is returned; otherwise it goes to
     * the edit screen. On failure or cancel nothing happens.
     */
    private void previewImage(final String path){
        imageLoader.loadImage(path, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                final File file = imageLoader.getDiskCache().get(path);
                if(albumOptions.enableFilter){
                    openCropActivity(file.getAbsolutePath());
                }else if(albumOptions.enableEdit){
                    ArrayList<String> values = new ArrayList<>();
                    values.add(file.getAbsolutePath());
                    returnPaths(values);
                }else{
                    openEditPhoto(file.getAbsolutePath());
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Called from the worker thread, so the dialog and the activity start are posted to the UI
     * thread. Request code 2 is handled in onActivityResult.
     */
    private void openEditPhotoActivity(){
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                hideLoading();
                startActivityForResult(new Intent(AlbumActivity.this, EditPhotoActivity.class)
                        .putStringArrayListExtra("pic_path", croppedPaths), 2);
                croppedPaths.clear();
            }
        });
    }

    private void openEditPhoto(final String picture){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                ArrayList<String> values = new ArrayList<>();
                values.add(picture);
                startActivityForResult(new Intent(AlbumActivity.this, EditPhotoActivity.class).putStringArrayListExtra("pic_path", values), 2);
            }
        });
    }

    /**
     * The dialog is created once and reused; any exception from show is logged rather than thrown.
     */
    private void showLoading(){
        if(loadingDialog == null){
            loadingDialog = new DialogLoad(this);
        }

        try
        {
            loadingDialog.show();
        } catch
        (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from dismiss is logged, including one from a dialog that was never created.
     */
    private void hideLoading(){
        try
        {
            loadingDialog.dismiss();
        } catch
        (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit screen's result intent is passed through to this activity's caller as is.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Intent result = new Intent();
            result.putStringArrayListExtra("pic_path", data.getStringArrayListExtra("pic_path"));
            setResult(Activity.RESULT_OK, data);
            finish();
        }else if (requestCode == 3 && resultCode == Activity.RESULT_OK){
            // Without the output file there is no photo to use, so only the SD-card toast is
            // shown.
            if(cameraOutputFile == null){
                showSdCardError();
                return;
            }

            // Camera results are checked in this order: enableEdit returns the file at once,
            // cropping opens the cropper, a single pick is previewed, and otherwise the shot joins
            // the selection and processing starts right away.
            if(albumOptions.enableEdit){
                ArrayList<String> values = new ArrayList<>();
                values.add(cameraOutputFile.getAbsolutePath());
                returnPaths(values);
            }else if(albumOptions.enableFilter){
                openCropActivity(cameraOutputFile.getAbsolutePath());
            }else if(albumOptions.maxSelect == 1){
                previewImage("file://" + cameraOutputFile.getAbsolutePath());
            }else{
                Photo photo = new Photo();
                photo.path = "file://" + cameraOutputFile.getAbsolutePath();
                photo.selected = true;

                photoAdapter.addPhoto(photo);
                selectedPaths.add(photo.path);
                selectedCountText.setText(selectedPaths.size() + "");
                // Processing covers every selected path, not just the new shot. The camera cell
                // was only reachable below the limit, so the shot fits.
                processSelectedImages();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The crop screen returns one path, which is wrapped in a list to match the other
            // results.
            returnSinglePath(data.getStringExtra("pic_path"));
        }

        // Reached for every result code, including the ones that have just finished the activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void returnSinglePath(String path){
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pic_path", paths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posted to the UI thread because it is also called from the worker thread and from
     * image-loader callbacks.
     */
    private void returnPaths(final ArrayList<String> paths) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pic_path", paths);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Request code 1; the cropped path comes back through onActivityResult.
     */
    private void openCropActivity(String path) {
        startActivityForResult(new Intent(this, CropPhotoActivity.class).putExtra("pic_path", path), 1);
    }
	
	public void showSdCardError(){
		ToastUtils.showToast(R.string.album_sd_card_cannot_use);
	}
}
