/*
 * Holds the photos of one directory under the directory's name, plus a cover image path.
 */
package unnamed;

import java.util.List;

/**
 * 文件描述：相册文件夹对象
 */
public class AlbumFolder {

    public String name;

    public String coverPath;

    public List<Photo> photos;
}
