/*
 * An image in the picker: store id, file URI, thumbnail URI and selection flag. PhotoGridAdapter
 * uses id -1 for its camera entry.
 */
package unnamed;

/**
 * 文件描述：相册图片对象
 */
public class Photo {

    public int id;

    public String path;

    public String thumbnailPath;

    public boolean selected;
}
