/*
 * Turns an image URI into a disk-cache file name derived from its String hash.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * 以URI的哈希值生成以点开头的缓存文件名
 */
public class HashFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String imageUri) {
        // A negative hash keeps its sign, e.g. ".-42". URIs with equal hashes share one file.
        return "." + String.valueOf(imageUri.hashCode());
    }
}
