package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selledex.base.GMApplication;

/**
 * 相册返回的 Uri 转成文件路径
 */
public class FileUtil {

    /**
     * KitKat 以前：content:// 查 MediaStore，file:// 直接取路径
     */
    public static String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // The Uri is queried as given, with no selection.
        return queryDataColumn(uri, null, null);
    }

    /**
     * KitKat 及以后：还要处理 DocumentsProvider 返回的 document Uri
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getImagePathKitKat(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!DocumentsContract.isDocumentUri(GMApplication.appContext, uri)) {
            return getImagePath(uri);
        }
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            // docId 形如 "image:1234"
            String id = docId.split(":")[1];
            // Only the id after the colon is used: the type before it is ignored, and the query
            // always goes to the external images table by _ID.
            return queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
            try {
                // The downloads docId is read as a numeric row id and appended to the public
                // downloads Uri; a non-numeric id throws NumberFormatException and falls through
                // to getImagePath.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return queryDataColumn(contentUri, null, null);
            } catch (NumberFormatException e) {
                // docId 不是纯数字时按普通 Uri 处理
            }
        }
        return getImagePath(uri);
    }

    /**
     * 能解码出宽高的才算图片
     */
    public static boolean isValidImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills options from the file header without allocating pixels, so
        // only outWidth and outHeight are checked and the returned bitmap is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    private static String queryDataColumn(Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = GMApplication.appContext.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor != null) {
            // Only the first row is read; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
