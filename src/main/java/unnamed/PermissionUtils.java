/*
 * Checks whether permissions are held, and opens the app's system details page so the user can
 * grant them. The chain from, runtime, settingPage, start only carries the activity down through
 * inner classes. Each step makes a new object and holds no other state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查，以及打开应用的权限设置页：PermissionUtils.from(activity).runtime().settingPage().start(requestCode)
 */
public class PermissionUtils {

    private final Activity activity;

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission given is granted.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        // Returns at the first permission not granted. If no permissions are given, the loop never
        // runs and the answer is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils from(Activity activity) {
        return new PermissionUtils(activity);
    }

    /**
     * Runtime and SettingPage are inner classes, which is how start reaches the enclosing activity
     * field.
     */
    public Runtime runtime() {
        return new Runtime();
    }

    /**
     * Runtime (dangerous) permissions of the app.
     */
    public class Runtime {

        public SettingPage settingPage() {
            return new SettingPage();
        }
    }

    /**
     * The system page where the user grants the app's permissions.
     */
    public class SettingPage {

        /**
         * The result comes back to the activity's onActivityResult with requestCode.
         */
        public void start(int requestCode) {
            // The details page is addressed by a package: URI built from the app's own package
            // name.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
            // onActivityResult only marks that the user came back; call hasPermissions again to
            // learn what was changed.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
