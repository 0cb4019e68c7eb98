/*
 * Resolves the app's external directories once, when the class is first loaded, from
 * GMApplication.appContext, so that context must exist before any field here is read. The
 * isAvailable field keeps the state from that moment, while isAvailable() reads the current state
 * on each call.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.selledex.base.GMApplication;

import java.io.File;

/**
 * App 在外部存储上的目录（Android/data/包名/ 下，不需要存储权限）。外部存储不可用时目录为 null。
 * storageDir 根目录，imageDir 拍照和处理后的图片，directory 语音文件，cachePath 图片缓存。
 */
public class AlbumStorage {

    private static final Context context = GMApplication.appContext;

    public static final boolean isAvailable = isAvailable();

    public static final File storageDir = context.getExternalFilesDir(null);

    public static final File imageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

    public static final File directory = context.getExternalFilesDir("audio");

    /**
     * Checking for a null cache root first gives a null path when there is no external cache,
     * instead of a relative images path.
     */
    public static final String cachePath = context.getExternalCacheDir() == null ? null
            : new File(context.getExternalCacheDir(), "images").getAbsolutePath();

    /**
     * 外部存储当前是否可读写
     */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
