/*
 * Static helpers: a short count label, a content URI for a file that depends on the SDK level, and
 * a size test above four.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class CommonUtils {
    /**
     * Counts of 1000 or more are cut down to hundreds, then shown in thousands. For example, 1234
     * becomes 1200, then "1.2k"; 2050 becomes 2000, then "2k"; 999 stays "999". Rounding is always
     * down.
     */
    public static String formatCount(int count) {
        if (count >= 1000) {
            int value = count / 100 * 100;
            if (value % 1000 == 0) {
                return "" + value / 1000 + "k";
            } else {
                return "" + (float) value / 1000 + "k";
            }
        } else {
            return "" + count;
        }
    }

    public static Uri getFileUri(Context ctx, File file) {
        if (ctx == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        // From API 24, a FileProvider URI is built with the fixed authority string, which must
        // match the provider declared in the manifest. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ctx.getApplicationContext(), "com.selledex.doctor.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static boolean isOverFour(int size) {
        return size > 4;
    }

}
