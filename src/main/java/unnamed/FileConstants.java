package unnamed;

import com.selledex.base.GMApplication;

import java.io.File;

/**
 * 文件目录常量
 */
public class FileConstants {

    /**
     * HTTP cache of the image client, inside the app's cache directory.
     */
    public static final String CACHE_DIR = new File(GMApplication.appContext.getCacheDir(), "http_cache").getAbsolutePath();
}
