/*
 * Saves bitmaps as JPEG at quality 85, downscales image files by power-of-two sampling, and reads
 * their size and capture time. The decoding methods first read only the bounds, pick a sample size
 * with sampleSize, and then decode once at that size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 图片读写：保存、压缩、读取尺寸和拍摄时间。
 */
public class BitmapSaver {

    private static final int QUALITY = 85;
    private static final int DEFAULT_MAX_WIDTH = 720;
    private static final int DEFAULT_MAX_HEIGHT = 1280;

    /**
     * 以 JPEG 保存，必要时创建目录；失败返回 false
     */
    public static boolean save(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked; a directory that still does not exist makes the
            // FileOutputStream constructor throw, which is caught below and gives false.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Returns compress's own result, so an encoder failure also gives false; the finally
            // block closes the stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return save(bitmap, path);
    }

    public static void compress(String srcPath, String dstPath) {
        compress(srcPath, dstPath, DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT);
    }

    /**
     * 按 2 的幂缩小到不超过 maxWidth x maxHeight 后存为 JPEG，src 和 dst 可以是同一个文件
     */
    public static void compress(String srcPath, String dstPath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, outWidth and outHeight are filled in but no pixels are
        // allocated.
        BitmapFactory.decodeFile(srcPath, options);
        // For example, 3000x4000 with limits 720x1280 gives 8, which decodes to 375x500.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // A file that cannot be decoded leaves the bounds unset, gets sample size 1 and
            // decodes to null, which is reported here as an exception.
            throw new IllegalArgumentException("not an image: " + srcPath);
        }
        // The source is already fully in memory before this write, which is why dst may be the
        // same file as src.
        save(bitmap, dstPath);
        bitmap.recycle();
    }

    /**
     * 读取图片，超过屏幕两倍大小的按 2 的幂缩小
     */
    public static Bitmap loadBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // On a 1080-pixel-wide screen both limits are 2160, so a 4000x3000 photo decodes at sample
        // size 2 as 2000x1500.
        int max = DeviceInfo.getScreenWidth() * 2;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, max, max);
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 宽高比 width / height；不能解码时为 0
     */
    public static float getAspectRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0f;
        }
        // For example, 1080x1920 gives 0.5625.
        return (float) options.outWidth / options.outHeight;
    }

    /**
     * 拍摄时间（毫秒），取 EXIF 的 DateTime，没有时取文件修改时间
     */
    public static long getDateTaken(String path) {
        try {
            String dateTime = new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME);
            if (dateTime != null) {
                // The EXIF text carries no time zone, so it is read in the device's default zone.
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
            }
        } catch (IOException | ParseException e) {
            e.printStackTrace();
        }
        // Also reached when reading or parsing the EXIF fails; File.lastModified gives 0 for a
        // missing file.
        return new File(path).lastModified();
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        // Doubles until both sides fit, so the result is always a power of two and the decoded
        // size can fall well under the limits.
        while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
