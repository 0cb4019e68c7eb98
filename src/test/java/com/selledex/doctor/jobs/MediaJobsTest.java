/*
 * Drives the app's photo flow end to end under Robolectric: picking from an album, cropping,
 * editing, uploading and viewing full screen. Before each test, solid-colour JPEGs are written to
 * external storage and listed by a content provider registered under the "media" authority, so the
 * album's queries see two camera photos and one screenshot. A shadowed Instrumentation sends every
 * started intent through a Parcel, so the started screen gets copies of the extras. Tests move
 * between screens with AppDriver, capture each started intent, and feed results back with
 * receiveResult. albumIntents remembers the album intents that openAlbum saw, so returnResult can
 * pair the album's result with the request that started it.
 */
package com.selledex.doctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.selledex.album.core.AlbumActivity;
import com.selledex.album.core.CropPhotoActivity;
import com.selledex.album.core.EditPhotoActivity;
import com.selledex.doctor.AppDriver;
import com.selledex.doctor.R;
import com.selledex.doctor.ui.home.HomeActivity;
import com.selledex.doctor.ui.topic.CreateAnswerActivity;
import com.selledex.doctor.ui.views.FlowImageView;

import unnamed.QuestionItemBindingBase;

/**
 * Jobs 94 to 98: the album, crop, edit, viewer and upload, reached from "answer a question". The
 * device's photos are files on the (Robolectric) external storage that a MediaStore stand-in lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaJobsTest.ParcelingInstrumentation.class)
public class MediaJobsTest {

    /**
     * An Intent crosses to the system as a parcel when an activity is started, so its extras are
     * copies: the album clears its list of paths right after handing it to the editor.
     */
    @Implements(Instrumentation.class)
    public static class ParcelingInstrumentation extends ShadowInstrumentation {
        /**
         * Replaces the intent with one rebuilt from its parcel before the normal start runs, so
         * later changes to the caller's extras (such as the album clearing its path list) never
         * reach the started screen.
         */
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            // The parcel comes from the platform pool and goes back in the finally block, even
            // when the start throws.
            Parcel parcel = Parcel.obtain();
            try {
                intent.writeToParcel(parcel, 0);
                // Rewinds to the start; without this, createFromParcel would read from the end of
                // the written data.
                parcel.setDataPosition(0);
                return super.execStartActivity(who, contextThread, token, target,
                        Intent.CREATOR.createFromParcel(parcel), requestCode, options);
            } finally {
                // Safe to recycle here because super has already returned and the rebuilt intent
                // no longer reads from the parcel.
                parcel.recycle();
            }
        }
    }

    /** The device's MediaStore: the images listed here, newest first. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, because Robolectric builds the provider itself and the test never holds the
         * instance; photos() refills it, and list order is row order.
         */
        static final List<File> IMAGES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection, args and sort, and always returns every image. Row i holds
         * id i+1 and the absolute path, so the first file listed gets id 1.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The projection must name exactly two columns, id first and then path, to match the
            // two values in each row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < IMAGES.size(); i++) {
                cursor.addRow(new Object[]{i + 1, IMAGES.get(i).getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the JPEG type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Any attempt to add to the store fails loudly.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed; the method reports zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is ever changed; the method reports zero rows.
            return 0;
        }
    }

    /**
     * The three fixture photos, written again before every test.
     */
    private File red;
    private File blue;
    private File shot;

    @Before
    public void photos() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A 1200x900 (4:3) camera photo. The pick test checks that this aspect survives scaling,
        // and the crop test checks that the crop is smaller than it.
        red = jpeg(new File(dcim, "Camera/IMG_0001.jpg"), 0xcc2222, 1200, 900);
        // A portrait 600x800 photo, the second one in the Camera folder.
        blue = jpeg(new File(dcim, "Camera/IMG_0002.jpg"), 0x2244cc, 600, 800);
        // The only image in Pictures/Screenshots, so that folder holds a single 480x480 photo.
        shot = jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Screenshots/S_0001.jpg"), 0x22aa44, 480, 480);
        // The list is static, so without clearing it would grow by three rows for every test that
        // runs.
        MediaStoreStandIn.IMAGES.clear();
        MediaStoreStandIn.IMAGES.add(red);
        MediaStoreStandIn.IMAGES.add(blue);
        MediaStoreStandIn.IMAGES.add(shot);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /** Job 94: answer -> add pictures -> album: two photos of the camera folder come back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the editor draws filter previews from scaled copies
    public void pickPhotosFromTheAlbumForAnAnswer() {
        // The passed message dumps the screen when the assertion fails.
        CreateAnswerActivity answer = openAnswer();
        AlbumActivity album = openAlbum(answer);
        assertTrue(AppDriver.screen(album), AppDriver.screen(album).contains("下一步"));
        // the folders: tapping the title lists them; the camera folder holds two photos
        AppDriver.click(album, R.id.title_bar_title);
        assertEquals(View.VISIBLE, album.albumListContainer.getVisibility());
        selectFolder(album, "Camera");
        assertEquals("Camera", album.titleText.getText().toString());
        assertEquals(3, album.photoGridView.getAdapter().getCount()); // the camera tile and two photos

        // Positions 1 and 2 are the two photos, because position 0 holds the camera tile.
        clickCell(album.photoGridView, 1);
        clickCell(album.photoGridView, 2);
        assertEquals("2", album.selectedCountText.getText().toString());
        AppDriver.click(album, R.id.title_bar_ll_next);
        // The editor's intent is used twice: to open the editor and, later, as the request key for
        // the result sent back to the album.
        Intent editIntent = waitForStarted();
        EditPhotoActivity edit = (EditPhotoActivity) AppDriver.open(editIntent);
        waitForPhoto(edit);
        AppDriver.clickText(edit, "完成");
        // The album gets the editor's result for editIntent; on that result it finishes with its
        // own result for the answer screen.
        returnResult(edit, album, editIntent);
        assertTrue(album.isFinishing());
        List<String> paths = shadowOf(album).getResultIntent().getStringArrayListExtra("pic_path");
        assertEquals(2, paths.size());
        // scaled to at most 640 wide (the loader samples by powers of 2), aspect kept
        BitmapFactory.Options bounds = size(paths.get(0));
        assertTrue(bounds.outWidth <= 640);
        // This expects the first path to be the 1200x900 photo. Halved once, it is 600x450, and
        // 600*3 equals 450*4, both 1800.
        assertEquals(bounds.outWidth * 3, bounds.outHeight * 4);

        // Passing null makes returnResult use the album intent that openAlbum stored.
        returnResult(album, answer, null);
        // The answer screen gains one thumbnail for each returned path.
        assertEquals(2, answer.flowImageLayout.getImageCount());
    }

    /** The album's rules: the maximum count, deselecting, and the single-pick (crop) mode. */
    @Test
    public void albumKeepsToTheMaximumAndCropOnlyGoesToCrop() {
        AppDriver.signIn();
        // Opened from its deep link with a maximum of two pictures and crop mode off.
        AlbumActivity album = (AlbumActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("selledex://open_album?max_pic_num=2&crop_only=false")));
        selectFolder(album, "Camera");
        clickCell(album.photoGridView, 1);
        clickCell(album.photoGridView, 2);
        selectFolder(album, "Screenshots");
        // Two pictures are already chosen in Camera, so a third one from another folder is refused
        // with a toast.
        clickCell(album.photoGridView, 1);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        // Position 0 is the camera tile; it is refused too, because the count is already full.
        clickCell(album.photoGridView, 0);
        assertEquals("已选择2张图片，不能再拍照", ShadowToast.getTextOfLatestToast());
        selectFolder(album, "Camera");
        // Tapping a chosen photo again removes it, so the count drops from 2 to 1.
        clickCell(album.photoGridView, 2); // deselect
        assertEquals("1", album.selectedCountText.getText().toString());

        // crop only: one tap opens the crop screen with that photo
        AlbumActivity single = (AlbumActivity) AppDriver.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("selledex://open_album?max_pic_num=1&crop_only=true")));
        // In crop mode there is no next button; the first tap decides.
        assertEquals(View.GONE, single.nextButtonLayout.getVisibility());
        selectFolder(single, "Screenshots");
        // Position 1 is the folder's only photo, because position 0 is the camera tile.
        clickCell(single.photoGridView, 1);
        Intent crop = waitForStarted();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the path of a real file on the emulated storage.
        assertTrue(new File(crop.getStringExtra("pic_path")).exists());

        // a launch that is not a VIEW of the route closes at once
        AlbumActivity wrong = (AlbumActivity) AppDriver.open(new Intent(album, AlbumActivity.class));
        assertTrue(wrong.isFinishing());
    }

    /** Job 95: the crop screen writes a square crop to crop/<name> beside the photo and returns its path. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop is taken from the image as drawn
    public void cropPhotoIntoTheCropFolder() {
        AppDriver.signIn();
        // Starts the crop screen directly with the 1200x900 photo.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CropPhotoActivity.class).putExtra("pic_path", red.getAbsolutePath());
        CropPhotoActivity crop = (CropPhotoActivity) AppDriver.open(intent);
        // Waits until loading ends and then until the crop view has a width, so the crop window
        // can be placed on a laid-out image.
        frames(() -> crop.loadingLayout.getVisibility() == View.GONE);
        frames(() -> crop.cropImageView.getWidth() > 0);
        AppDriver.idle(200); // the crop window is placed when the image is laid out
        assertTrue(AppDriver.screen(crop).contains("裁剪图片"));
        // The title bar's right button confirms the crop and finishes with the new path.
        crop.rightButton.performClick();
        AppDriver.waitFor(crop::isFinishing);
        String path = shadowOf(crop).getResultIntent().getStringExtra("pic_path");
        // The crop is written into a crop folder beside the source, under the source's own file
        // name.
        assertEquals(new File(red.getParentFile(), "crop/" + red.getName()).getAbsolutePath(), path);
        BitmapFactory.Options bounds = size(path);
        assertEquals("a square (1:1) crop", bounds.outWidth, bounds.outHeight);
        assertTrue("a part of the photo", bounds.outWidth < 1200 && bounds.outHeight <= 900);
        // The source photo is kept; the crop is a new file.
        assertTrue(red.exists());
    }

    /** Job 96: a filter and a sticker are applied to the saved photo. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the editor draws filter previews from scaled copies
    public void editPhotoWithAFilterAndASticker() {
        AppDriver.signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditPhotoActivity.class)
                .putStringArrayListExtra("pic_path", new ArrayList<>(java.util.Arrays.asList(red.getAbsolutePath())));
        EditPhotoActivity edit = (EditPhotoActivity) AppDriver.open(intent);
        waitForPhoto(edit);
        // Choosing a filter shows a loading layer while it is applied; the wait lets it finish.
        AppDriver.clickText(edit, "黑白");
        AppDriver.waitFor(() -> edit.loadingLayout.getVisibility() == View.GONE);
        AppDriver.clickText(edit, "贴纸");
        assertEquals(View.VISIBLE, edit.stickerList.getVisibility());
        // The sticker list gets its adapter later, so the test waits before reading its children.
        AppDriver.waitFor(() -> edit.stickerList.getAdapter() != null);
        // The first child holds the sticker items; tapping the first one four times adds three
        // stickers and then hits the limit.
        ViewGroup stickers = (ViewGroup) edit.stickerList.getChildAt(0);
        for (int i = 0; i < 4; i++) {
            stickers.getChildAt(0).performClick();
        }
        assertEquals("最多只能添加3个贴纸", ShadowToast.getTextOfLatestToast());
        AppDriver.clickText(edit, "完成");
        AppDriver.waitFor(edit::isFinishing);
        String path = shadowOf(edit).getResultIntent().getStringArrayListExtra("pic_path").get(0);
        // The saved file's path begins with the source path, so it lies beside the source with a
        // longer name.
        assertTrue(path.startsWith(red.getAbsolutePath()));
        Bitmap saved = BitmapFactory.decodeFile(path);
        int corner = saved.getPixel(5, 5);
        // After a black-and-white filter, the red and blue channels of the corner are nearly equal
        // (within 8). The corner is used because a sticker is expected in the middle.
        assertTrue("grey", Math.abs(((corner >> 16) & 0xff) - (corner & 0xff)) < 8);
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Masking with 0xf0f0f0 keeps only the top four bits of each channel, so JPEG noise of
        // less than 16 per channel is not counted as a difference.
        assertNotEquals("a sticker in the middle", corner & 0xf0f0f0, middle & 0xf0f0f0);
    }

    /**
     * Job 98: the picked photo uploads (with progress) and opens full screen on a tap; a failed
     * upload shows retry, which uploads again; delete removes it.
     */
    @Test
    public void uploadOpenRetryAndDelete() throws Exception {
        CreateAnswerActivity answer = openAnswer();
        // Adding the image starts its upload at once, which is why the progress shows straight
        // away.
        answer.flowImageLayout.addImageWithoutType(shot.getAbsolutePath(), "answer");
        FlowImageView image = image(answer, 0);
        assertTrue(image.isProgressShown());
        // While the upload runs, a tap shows a toast instead of opening the viewer.
        image.getImageView().performClick();
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor(() -> !image.isProgressShown());
        String url = image.getImageUrl();
        // The server's URL for the stored file is used as the failure message, so a wrong one is
        // printed.
        assertTrue(url, url.contains("/files/"));
        // Downloading it back and comparing byte counts shows the server stored the file whole.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(shot.length(), in.readAllBytes().length);
        }

        // Once uploaded, the same tap opens the full-screen viewer.
        image.getImageView().performClick();
        Activity viewer = AppDriver.next();
        assertEquals("ShowImageActivity", viewer.getClass().getSimpleName());
        assertTrue(AppDriver.screen(viewer).contains("1/1"));
        // job 97: the local photo (is_local_file) loads in the viewer, which tags it once shown
        frames(() -> viewer.findViewById(R.id.bigImage_vp_content).findViewWithTag("file://" + shot.getAbsolutePath()) != null);
        // Closes the viewer so that later steps act on the answer screen.
        viewer.finish();

        // job 98: an empty file is refused by the server; retry after it has content uploads it
        File empty = new File(shot.getParentFile(), "S_0002.jpg");
        // createNewFile returns false if the file already exists, so this needs a fresh storage;
        // the new file has zero bytes.
        assertTrue(empty.createNewFile());
        answer.flowImageLayout.addImageWithoutType(empty.getAbsolutePath(), "answer");
        FlowImageView failed = image(answer, 1);
        // The empty upload is refused, and the thumbnail shows retry instead of progress.
        AppDriver.waitFor(failed::isRetryShown);
        assertEquals("请选择要上传的文件", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.flowImageLayout.hasFailed());
        // Fills the same file with a 320x240 JPEG, so the retry reads real content from the path
        // the thumbnail already holds.
        jpeg(empty, 0x808080, 320, 240);
        failed.findViewById(R.id.ViewTopicCreate_iv_retry).performClick();
        // Success means both that the progress is hidden and that a URL was stored.
        AppDriver.waitFor(() -> !failed.isProgressShown() && failed.getImageUrl() != null);
        assertFalse(answer.flowImageLayout.hasFailed());

        // Deleting the second thumbnail leaves only the first.
        failed.findViewById(R.id.ViewTopicCreate_iv_delete).performClick();
        assertEquals(1, answer.flowImageLayout.getImageCount());
    }

    /** Job 97: a link's images page full screen; a long press saves one to the gallery. */
    @Test
    public void viewerPagesThroughTheImagesOfALink() {
        AppDriver.signIn();
        String base = AppDriver.backend().baseUrl();
        // The images parameter is a comma-separated list of three URLs, and position 1 opens the
        // second one.
        Activity viewer = AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("gmdoctor://show_image?images="
                + base + "img/a.png," + base + "img/b.png," + base + "img/c.png&position=1")));
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.bigImage_vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Moving to the third page updates the counter to 3/3 once the looper has idled.
        pager.setCurrentItem(2);
        AppDriver.idle(0);
        assertTrue(AppDriver.screen(viewer), AppDriver.screen(viewer).contains("3/3"));

        // a long press on a loaded image asks, then saves it as a JPEG in Pictures
        frames(() -> pager.findViewWithTag(base + "img/c.png") != null);
        // The viewer tags each loaded image view with its URL, which is how the loaded page is
        // found.
        View photo = pager.findViewWithTag(base + "img/c.png");
        longPress(photo);
        AppDriver.clickText(viewer, "保存");
        frames(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Only .jpg files directly in Pictures are counted; the Screenshots folder is a directory,
        // so it does not match the filter.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures").listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(96, size(saved[0].getAbsolutePath()).outWidth);
    }

    // ------------------------------------------------------------------ helpers

    /** Sign in, Home -> 精彩回答 -> a question's "answer". */
    private static CreateAnswerActivity openAnswer() {
        // signIn lands on the home screen; item 1 of its list opens the question list.
        HomeActivity home = (HomeActivity) AppDriver.signIn();
        home.homeFragment.viewModel.onItemClick(home.homeFragment.binding.recyclerView, 1);
        Activity questions = AppDriver.next();
        // The first RecyclerView found depth-first in the question screen is the question list.
        RecyclerView list = find(questions.getWindow().getDecorView(), RecyclerView.class);
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        // The first row's binding gives direct access to its answer button.
        QuestionItemBindingBase row = (QuestionItemBindingBase) DataBindingUtil.getBinding(list.getChildAt(0));
        row.askLayout.performClick();
        return (CreateAnswerActivity) AppDriver.next();
    }

    /** The answer's add button, then the album it opens. */
    private static AlbumActivity openAlbum(CreateAnswerActivity answer) {
        // The first child of flowImageLayout holds the thumbnails followed by the add button, so
        // the add button is its last child.
        ViewGroup flow = (ViewGroup) answer.flowImageLayout.getChildAt(0);
        flow.getChildAt(flow.getChildCount() - 1).performClick();
        AppDriver.idle(0);
        Intent intent = AppDriver.nextIntent();
        // The query is stripped to compare only the route, and the limit it passes must be nine.
        assertEquals("selledex://open_album", intent.getData().toString().replaceAll("\\?.*", ""));
        assertEquals("9", intent.getData().getQueryParameter("max_pic_num"));
        // opened from a copy: the screen's own record of the intent keeps its original form
        AlbumActivity album = (AlbumActivity) AppDriver.open(new Intent(intent));
        // Remembered so that returnResult can deliver the album's result against this exact
        // request.
        albumIntents.add(intent);
        return album;
    }

    /**
     * Used as a stack: openAlbum pushes and returnResult pops the latest. It is static, so entries
     * that are never returned stay across tests.
     */
    private static final List<Intent> albumIntents = new ArrayList<>();

    private static FlowImageView image(CreateAnswerActivity answer, int index) {
        // Index 0 is the first thumbnail; the add button always comes after the thumbnails.
        return (FlowImageView) ((ViewGroup) answer.flowImageLayout.getChildAt(0)).getChildAt(index);
    }

    /**
     * Finds the folder by exact name, clicks it with a null view and id equal to its position, and
     * fails if no folder has that name.
     */
    private static void selectFolder(AlbumActivity album, String name) {
        for (int i = 0; i < album.albumListView.getAdapter().getCount(); i++) {
            if (name.equals(((unnamed.AlbumFolder) album.albumListView.getAdapter().getItem(i)).name)) {
                album.albumListView.performItemClick(null, i, i);
                AppDriver.idle(0);
                return;
            }
        }
        throw new AssertionError("no folder " + name);
    }

    /**
     * Measures and lays out the grid at 1080x1920 so that its cells exist as child views. The
     * child index is counted from the first visible position.
     */
    private static void clickCell(GridView grid, int position) {
        AppDriver.idle(0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        AppDriver.idle(0);
    }

    /** Waits while the clock runs, so that frames (layout and drawing) happen too. */
    private static void frames(java.util.function.BooleanSupplier condition) {
        AppDriver.waitFor(() -> {
            AppDriver.idle(20);
            return condition.getAsBoolean();
        });
    }

    /** A finger held on the view past the long-press time (PhotoView hears it through its gestures). */
    private static void longPress(View view) {
        // Down and up at (40,40), 800 ms apart, which is longer than the platform's default
        // long-press timeout.
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 40, 40, 0));
        AppDriver.idle(800);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 800, android.view.MotionEvent.ACTION_UP, 40, 40, 0));
        AppDriver.idle(0);
    }

    /**
     * A one-element array lets the lambda store the intent. Each poll takes the next started
     * intent, and the first non-null one is returned.
     */
    private static Intent waitForStarted() {
        Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> (started[0] = AppDriver.nextIntent()) != null);
        return started[0];
    }

    /**
     * The editor is ready once the photo has a drawable and the loading layer is gone.
     */
    private static void waitForPhoto(EditPhotoActivity edit) {
        frames(() -> edit.photoView.getDrawable() != null && edit.loadingLayout.getVisibility() == View.GONE);
    }

    /** Waits for the screen to finish, then hands its result to the screen that started it. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        AppDriver.waitFor(from::isFinishing);
        // An explicit started intent wins; otherwise the latest album request is popped.
        Intent request = started != null ? started : albumIntents.remove(albumIntents.size() - 1);
        // The request must be the intent the receiving screen started, so that its
        // onActivityResult sees the right request code.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.idle(0);
    }

    /**
     * inJustDecodeBounds reads only the header, so this gives outWidth and outHeight without
     * decoding the pixels.
     */
    private static BitmapFactory.Options size(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds;
    }

    /**
     * Creates the parent folders, fills every pixel with one colour, and writes a JPEG. An
     * existing file is overwritten, which is how the retry test fills the empty file.
     */
    private static File jpeg(File file, int rgb, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            ImageIO.write(image, "jpg", out);
        }
        return file;
    }

    /**
     * Pre-order depth-first search that returns the view itself if it matches, the first matching
     * descendant otherwise, and null if none matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
