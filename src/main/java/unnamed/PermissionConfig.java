/*
 * Decides from the device's hardware features which permissions the app should ask for.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.selledex.base.GMApplication;

/**
 * 需要申请哪些权限
 */
public class PermissionConfig {

    /**
     * True on a device that cannot place phone calls, where CALL_PHONE is not asked for.
     */
    public static boolean withoutCallPhone() {
        // Reads GMApplication.appContext, so no Activity is needed, but that context must be set
        // before the first call.
        return !GMApplication.appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
