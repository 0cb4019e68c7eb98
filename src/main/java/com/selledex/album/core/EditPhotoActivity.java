/*
 * Lets the user edit one or more image files passed in under the "pic_path" intent extra. Each
 * path becomes a StickerItem that holds its chosen filter name in iconPath and its own
 * StickerView, and the photo strip switches which item is current. Photos load through ImageLoader
 * into originalBitmap, and a filtered copy is shown and scaled to fit the container. Filter
 * processing, sticker loading and saving run on background threads, each posting back with
 * runOnUiThread to update views and hide the loading overlay. On confirm, each item is reloaded
 * from its file, filtered, merged with its stickers and saved under a new path, and the new paths
 * are returned as the result.
 */
package com.selledex.album.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selledex.album.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.impl.components.widget.sticker.StickerView;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;
import org.lasque.tusdk.modules.view.widget.sticker.StickerFactory;
import org.lasque.tusdk.modules.view.widget.sticker.StickerLocalPackage;
import org.lasque.tusdk.modules.view.widget.sticker.StickerResult;

import unnamed.BitmapSaver;
import unnamed.PhotoTitleAdapter;
import unnamed.FilterAdapter;
import unnamed.StickerAdapter;
import unnamed.Option;
import unnamed.StickerItem;

/**
 * Handles title-bar and crop clicks and mode radio changes itself; once initViews has run,
 * currentPhoto always refers to an element of photoItems.
 */
public class EditPhotoActivity extends AlbumBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private List<String> picPaths;
    private List<Option> filterItems;

    /**
     * Sticker loading, filter thumbnails and merging on save run only when SDK_INT is strictly
     * greater than this value, so level 11 itself takes the reduced path.
     */
    public static int minSdkVersion = 11;

    public ImageView photoView;
    public RelativeLayout loadingLayout;
    public RadioGroup modeGroup;
    public HorizontalListView filterList, stickerList, photoList;
    public FrameLayout stickerContainer;
    public RelativeLayout imageContainer;
    private FilterAdapter filterAdapter;
    private StickerAdapter stickerAdapter;
    private PhotoTitleAdapter photoAdapter;

    /**
     * Set in onLoadingComplete from the loader's bitmap, and used as the input of every
     * applyFilter call, so filters replace one another instead of stacking.
     */
    private Bitmap originalBitmap;    // 原始图
    private Bitmap filteredBitmap;    // 滤镜效果图
    private Bitmap thumbnailBitmap;    // 缩略图

    private List<StickerData> stickers;    // 贴纸资源
    /**
     * Order follows picPaths, and returnResult reports paths in this same order.
     */
    private List<StickerItem> photoItems = new ArrayList<StickerItem>();    // 图片列表，有滤镜属性，贴纸属性
    private StickerItem currentPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        // Finishing and returning on a missing or empty list means initViews never runs without
        // items, so photoItems.get(0) always finds an element.
        picPaths = getIntent().getStringArrayListExtra("pic_path");
        if (picPaths == null || picPaths.size() == 0) {
            finish();
            return;
        }
        initViews();
    }

    /**
     * Each photo gets its own StickerView filling the frame, so stickers added to one photo stay
     * with it when the strip switches photos; only the current one is attached to
     * stickerContainer.
     */
    private StickerView createStickerView() {
        StickerView stickerView = new StickerView(this);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return stickerView;
    }

    protected void initViews() {
        photoView = (ImageView) findViewById(R.id.setPhotoDate_iv_photo);
        loadingLayout = (RelativeLayout) findViewById(R.id.edit_image_rl_loading);
        modeGroup = (RadioGroup) findViewById(R.id.edit_image_rg_btns);
        filterList = (HorizontalListView) findViewById(R.id.edit_image_hlv_filters);
        stickerList = (HorizontalListView) findViewById(R.id.edit_image_hlv_stickers);
        photoList = (HorizontalListView) findViewById(R.id.title_bar_hlv_photos);
        stickerContainer = (FrameLayout) findViewById(R.id.fl_sticker_view);
        imageContainer = (RelativeLayout) findViewById(R.id.edit_image_rl_imgshow);

        findViewById(R.id.title_bar_img_back).setOnClickListener(this);
        findViewById(R.id.title_bar_tv_confirm).setOnClickListener(this);

        // 滤镜数据
        String[] filterValues = getResources().getStringArray(R.array.edit_image_filters_name);
        String[] filterNames = getResources().getStringArray(R.array.edit_image_filters_id);
        filterItems = new ArrayList<Option>();
        // The loop is bounded by filterNames.length and reads filterValues at the same index, so
        // the two resource arrays must have equal length or this throws.
        for (int i = 0; i < filterNames.length; i++) {
            Option item = new Option();
            item.title = filterNames[i];
            item.value = filterValues[i];
            filterItems.add(item);
        }
        // 图片列表
        for (int i = 0; i < picPaths.size(); i++) {
            StickerItem item = new StickerItem();
            // Only the first photo starts selected, which matches currentPhoto being set to index
            // 0 below.
            if (i == 0) {
                item.selected = true;
            }
            item.name = picPaths.get(i);
            // Every photo starts with the first filter name of the array, which makes that entry
            // the default filter.
            item.iconPath = filterNames[0];
            item.stickerView = createStickerView();
            photoItems.add(item);
        }
        currentPhoto = photoItems.get(0);

        // Runs before every draw, so adjustImageSize is retried once the container has been
        // measured; returning true lets the draw proceed.
        imageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustImageSize();
                return true;
            }
        });
        modeGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.edit_image_rbtn_crop).setOnClickListener(this);

        // load default photoView
        stickerContainer.addView(currentPhoto.stickerView);
        loadPhoto(currentPhoto.name, currentPhoto.iconPath);

        // photo list views
        photoAdapter = new PhotoTitleAdapter(this, photoItems);
        photoList.setAdapter(photoAdapter);
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching photos reloads from the file with that photo's stored filter, then
                // swaps the sticker layer: removeAllViews detaches the previous StickerView, which
                // stays alive in its StickerItem, before the new one is attached.
                photoAdapter.selectItem(position);
                currentPhoto = photoItems.get(position);
                loadPhoto(currentPhoto.name, currentPhoto.iconPath);
                stickerContainer.removeAllViews();
                stickerContainer.addView(currentPhoto.stickerView);
            }
        });

        // On SDK level 11 or lower the content area is hidden and initStickers is never called, so
        // the sticker and filter list click listeners are never set.
        if (android.os.Build.VERSION.SDK_INT > minSdkVersion) {
            initStickers();
        } else {
            findViewById(R.id.edit_image_rl_content).setVisibility(View.GONE);
        }
    }

    private void loadPhoto(final String name, final String filterName) {
        // Paths are plain filesystem paths, turned into a file URI for ImageLoader.
        String imageUri = "file://" + name;
        ImageLoader.getInstance().loadImage(imageUri, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String string, View view) {
                showLoading();
            }

            @Override
            public void onLoadingFailed(String string, View view, FailReason failReason) {
                // do nothing
            }

            @Override
            public void onLoadingComplete(String string, View view, Bitmap bitmap) {
                originalBitmap = bitmap;
                // For "Normal" the preview is a copy of the loaded bitmap. Any other name goes
                // through FilterManager; if that throws, a toast is shown and filteredBitmap keeps
                // its previous value.
                if ("Normal".equals(filterName)) {  // Normal
                    filteredBitmap = Bitmap.createBitmap(bitmap);
                } else {
                    try {
                        filteredBitmap = FilterManager.shared().process(originalBitmap, filterName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(EditPhotoActivity.this, R.string.edit_image_exception_msg, Toast.LENGTH_SHORT).show();
                    }
                }
                photoView.setImageBitmap(filteredBitmap);
                // Resizes the views to the aspect ratio of the newly shown bitmap.
                adjustImageSize();

                if (android.os.Build.VERSION.SDK_INT > minSdkVersion) {
                    // scaled-down copy for the filter previews
                    Matrix m = new Matrix();
                    // The thumbnail is 0.2 of each side, so a 4000x3000 photo gives 800x600. The
                    // filter adapter is rebuilt on every load with this thumbnail and the photo's
                    // current filter name.
                    m.postScale(0.2f, 0.2f);
                    thumbnailBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    filterAdapter = new FilterAdapter(EditPhotoActivity.this, filterItems, thumbnailBitmap, filterName);
                    filterList.setAdapter(filterAdapter);
                }
                hideLoading();
            }

            @Override
            public void onLoadingCancelled(String string, View view) {
                // do nothing
            }
        });
    }

    /**
     * 图片大小改变
     */
    private void adjustImageSize() {
        // Fits filteredBitmap into imageContainer while keeping its aspect ratio, and gives
        // stickerContainer the same size so stickers cover exactly the picture. Returns early
        // until both the bitmap and a measured container exist.
        if (imageContainer == null || filteredBitmap == null) {
            return;
        }
        int maxWidth = imageContainer.getWidth();
        int maxHeight = imageContainer.getHeight();
        if (maxWidth == 0 || maxHeight == 0) {
            return;
        }
        int imgWidth = filteredBitmap.getWidth();
        int imgHeight = filteredBitmap.getHeight();
        // Tries full width first: a 1080x1500 container with a 4000x3000 image gives scaleHeight
        // 1080*3000/4000 = 810, which fits, so both views become 1080x810.
        int scaleHeight = maxWidth * imgHeight / imgWidth;
        if (scaleHeight <= maxHeight) {
            photoView.getLayoutParams().width = maxWidth;
            photoView.getLayoutParams().height = scaleHeight;
            stickerContainer.getLayoutParams().width = maxWidth;
            stickerContainer.getLayoutParams().height = scaleHeight;
        } else {
            // Otherwise fits to height: a 1080x700 container with the same image gives
            // 700*4000/3000 = 933 after integer division, so both views become 933x700.
            int scaleWidth = maxHeight * imgWidth / imgHeight;
            photoView.getLayoutParams().width = scaleWidth;
            photoView.getLayoutParams().height = maxHeight;
            stickerContainer.getLayoutParams().width = scaleWidth;
            stickerContainer.getLayoutParams().height = maxHeight;
        }
    }

    /**
     * 应用滤镜
     */
    private void applyFilter(final int itemIndex) {
        // Marks the tapped entry and shows the overlay before filtering starts off the UI thread;
        // the work always starts from originalBitmap.
        final Option option = filterItems.get(itemIndex);
        filterAdapter.selectFilter(itemIndex);
        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    filteredBitmap = FilterManager.shared().process(originalBitmap, option.title);
                    // The filter name is stored on currentPhoto only when processing succeeds, and
                    // confirmEdit later reapplies that name at full size.
                    currentPhoto.iconPath = option.title;
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditPhotoActivity.this, R.string.edit_image_exception_msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Called whether or not the filter threw, so the overlay is hidden in both cases.
                refreshPreview();
            }
        }.start();
    }

    /**
     * Called from background threads, so the ImageView update and overlay change are posted to the
     * UI thread.
     */
    private void refreshPreview() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoView.setImageBitmap(filteredBitmap);
                hideLoading();
            }
        });
    }

    /**
     * 初始化贴纸
     */
    private void initStickers() {
        new Thread() {
            @Override
            public void run() {
                // Sticker data are looked up in StickerLocalPackage off the UI thread, one per id
                // in the resource array; showStickerAdapter then sets up the list on the UI
                // thread.
                int[] stickerArrays = getResources().getIntArray(R.array.edit_image_sticker_id);
                stickers = new ArrayList<>();
                for (int i = 0; i < stickerArrays.length; i++) {
                    StickerData stickerData = StickerLocalPackage.shared().getSticker(stickerArrays[i]);
                    stickers.add(stickerData);
                }
                showStickerAdapter();
            }
        }.start();

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each photo holds at most three stickers; a further tap shows a toast with the
                // limit 3 formatted into the message.
                if (currentPhoto.stickerView.stickersCount() < 3) {
                    currentPhoto.stickerView.appenSticker(stickers.get(position));
                } else {
                    Toast.makeText(EditPhotoActivity.this, getString(R.string.edit_image_sticker_max, 3), Toast.LENGTH_SHORT).show();
                }
            }
        });

        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filter list positions map directly to filterItems indices.
                applyFilter(position);
            }
        });
    }

    private void showStickerAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stickerAdapter = new StickerAdapter(EditPhotoActivity.this, null);
                stickerList.setAdapter(stickerAdapter);
                hideLoading();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        if (checkedId == R.id.edit_image_rbtn_filter) {
            // Entering filter mode clears any sticker selection on the current photo; ids other
            // than the two mode buttons change nothing here.
            currentPhoto.stickerView.cancelAllStickerSelected();
            filterList.setVisibility(View.VISIBLE);
            stickerList.setVisibility(View.GONE);
        } else if (checkedId == R.id.edit_image_rbtn_sticker) {
            filterList.setVisibility(View.GONE);
            stickerList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_img_back) {
            finishEditing();
        } else if (v.getId() == R.id.title_bar_tv_confirm) {
            confirmEdit();
        } else if (v.getId() == R.id.edit_image_rbtn_crop) {
            Intent intent = new Intent(EditPhotoActivity.this, CropPhotoActivity.class);
            // Crop is started with request code 1 and the current path, which onActivityResult
            // matches on.
            startActivityForResult(intent.putExtra("pic_path", currentPhoto.name), 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fits the image whenever the activity resumes, for example after returning from
        // cropping.
        adjustImageSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // originalBitmap belongs to the image loader and is not recycled here.
        if (filteredBitmap != null && filteredBitmap != originalBitmap) {
            filteredBitmap.recycle();
        }
        // The thumbnail is created by this activity in loadPhoto, so it is recycled here.
        if (thumbnailBitmap != null) {
            thumbnailBitmap.recycle();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishEditing, like the title-bar back button, and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishEditing();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 完成编辑
     */
    private void finishEditing() {
        // Finishes without calling setResult, so the caller receives Activity.RESULT_CANCELED.
        finish();
    }

    /**
     * 确认编辑
     */
    private void confirmEdit() {
        // Saving runs on a background thread and decodes each photo again from its file, not from
        // the preview bitmaps.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT > minSdkVersion) {
                    // merge and save each photo
                    for (StickerItem photoItem : photoItems) {
                        Bitmap resultBitmap = BitmapSaver.loadBitmap(new File(photoItem.name));
                        // filter
                        if (!"Normal".equals(photoItem.iconPath)) {
                            resultBitmap = FilterManager.shared().process(resultBitmap, photoItem.iconPath);
                        }
                        // stickers
                        List<StickerResult> stickerResult = photoItem.stickerView.getResults(null);
                        // The new path is the old path with the millisecond clock digits appended,
                        // so the source file is left untouched.
                        String path = photoItem.name + System.currentTimeMillis();
                        if (stickerResult != null) {
                            BitmapSaver.saveBitmap(StickerFactory.megerStickers(resultBitmap, stickerResult), path);
                        } else {
                            BitmapSaver.saveBitmap(resultBitmap, path);
                        }
                        // The item's name now points at the saved file, so returnResult reports
                        // the new paths.
                        photoItem.name = path;
                        resultBitmap.recycle();
                    }
                }
                // On SDK level 11 or lower nothing is saved and the original paths are returned.
                returnResult();
            }
        }).start();
    }

    /**
     * Builds the result on the UI thread: one path per photo, in photoItems order, under
     * "pic_path", then RESULT_OK and finish.
     */
    private void returnResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Intent data = new Intent();
                List<String> paths = new ArrayList<String>();
                for (StickerItem item : photoItems) {
                    paths.add(item.name);
                }
                data.putStringArrayListExtra("pic_path", (ArrayList<String>) paths);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // After a crop, the current photo takes the path returned by CropPhotoActivity and is
            // reloaded with its existing filter; its StickerView and stickers are kept.
            currentPhoto.name = data.getStringExtra("pic_path");
            loadPhoto(currentPhoto.name, currentPhoto.iconPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles the overlay shown while loading, filtering or saving; the background threads reach
     * these methods only through runOnUiThread.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }
}
