/*
 * Singleton, created on first getInstance call, that starts the TuSdk beauty and sticker SDK. It
 * also holds shared Universal Image Loader display options. init passes the application context,
 * and only on API levels above EditPhotoActivity.minSdkVersion.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.selledex.album.R;
import com.selledex.album.core.EditPhotoActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.lasque.tusdk.core.TuSdk;

/**
 * 美颜,贴纸sdk入口类,具体使用参考官方文档
 */

public class TuSdkManager {

    private static TuSdkManager instance = null;
    /**
     * Memory-only caching, RGB_565 bitmaps, exact scaling and a 500 ms fade-in; PhotoGridAdapter
     * uses these options for photo cells.
     */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(R.drawable.topic_listitem_image_default_new)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))
            .build();

    public static TuSdkManager getInstance() {
        if (instance == null) {
            instance = new TuSdkManager();
        }
        return instance;
    }

    private TuSdkManager() {

    }

    /**
     * 初始化sdk
     */
    public void init(Context mContext, String keys) {
        // The comparison is strict, so on an API level equal to or below minSdkVersion the call
        // does nothing.
        if (Build.VERSION.SDK_INT > EditPhotoActivity.minSdkVersion) {
            try {
                TuSdk.enableDebugLog(true);
                TuSdk.init(mContext.getApplicationContext(), keys);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
