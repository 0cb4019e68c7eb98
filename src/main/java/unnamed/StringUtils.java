/*
 * Builds an API URL by formatting a path, then prefixing AppConfig2.baseUrl().
 */
package unnamed;

public class StringUtils {
    public static String format(String url, Object... args) {
        // With null args the path is appended unformatted.
        if (args != null) {
            url = String.format(url, args);
        }
        return AppConfig2.baseUrl() + url;
    }
}
