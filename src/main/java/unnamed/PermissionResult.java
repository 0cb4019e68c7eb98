/*
 * Immutable value handed to the ResultCallback of a PermissionRequester request.
 */
package unnamed;

/**
 * 一次权限申请的结果。name 是申请的权限，多个时以逗号连接；granted 为 true 表示全部已授予。
 */
public class PermissionResult {

    public final String name;
    public final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
