/*
 * Queries the device's external image store, newest first by date taken, and groups each image
 * file that still exists into an album keyed by its parent directory's name. A single pass over
 * the cursor fills a map of folders, and the first photo seen for a folder becomes its cover, so
 * that is the newest one. Directories with the same name but different parents share one album.
 * The method returns null when the query gives no cursor; otherwise it returns the folders in
 * hash-map order, which is not sorted.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：图片加载工具
 */
public class AlbumLoader {

    // 图片列
    private static final String[] imageProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA};

    // 缩略图列
    private static final String[] thumbnailProjection = new String[]{
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Media.DATA};

    /**
     * 加载相册列表，按图片所在文件夹分组
     */
    public static List<AlbumFolder> loadAlbums(Context context) {
        Map<String, AlbumFolder> folderMap = new HashMap<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection,
                null,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            // Column indexes 0 and 1 follow the order of imageProjection: _ID, then DATA.
            int imageId = cursor.getInt(0);
            String imagePath = cursor.getString(1);
            File imageFile = new File(imagePath);
            // Rows whose file is no longer on disk are skipped, so a stale store entry never
            // becomes a photo.
            if (!imageFile.exists()) {
                continue;
            }
            String location = "file://" + imagePath;
            if (TextUtils.isEmpty(location)) {
                continue;
            }

            if (TextUtils.isEmpty(location)) {

            }

            String folderName = imageFile.getParentFile().getName();
            Photo photo = new Photo();
            photo.id = imageId;
            photo.path = location;
            // No separate thumbnail is looked up; the thumbnail URI is the full image URI.
            photo.thumbnailPath = location;
            if (folderMap.containsKey(folderName)) {
                AlbumFolder folder = folderMap.get(folderName);
                List<Photo> photos = folder.photos;
                photos.add(photo);
            } else {
                AlbumFolder folder = new AlbumFolder();
                List<Photo> photos = new ArrayList<>();
                photos.add(photo);
                folder.name = folderName;
                // Only a new folder sets its cover, so later and older photos never replace it.
                folder.coverPath = photo.path;
                folder.photos = photos;
                folderMap.put(folderName, folder);
            }
        }
        cursor.close();
        return new ArrayList<>(folderMap.values());
    }
}
