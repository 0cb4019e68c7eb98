/*
 * Reads the app's label and version name from the package manager through
 * GMApplication.appContext, and passes the screen width on from DeviceInfo.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.selledex.base.GMApplication;

/**
 * 应用信息
 */
public class AppInfo {

    public static String getAppName() {
        return GMApplication.appContext.getApplicationInfo()
                .loadLabel(GMApplication.appContext.getPackageManager()).toString();
    }

    /**
     * The lookup is for the app's own package, so a NameNotFoundException is rethrown unchecked as
     * IllegalStateException instead of being returned as a value.
     */
    public static String getVersionName() {
        try {
            return GMApplication.appContext.getPackageManager()
                    .getPackageInfo(GMApplication.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getScreenWidth() {
        return DeviceInfo.getScreenWidth();
    }
}
