/*
 * Sends the user to a screen where this app's permissions can be changed, falling back to the
 * standard app settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 小米（MIUI）的应用权限编辑页
 */
public class MiuiPermissionPage {

    /**
     * Opens MIUI's permission editor for this app; where there is none (not MIUI, or another MIUI
     * version), the system app details page opens instead. The result comes back with requestCode.
     */
    public static void open(Activity activity, int requestCode) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", activity.getPackageName());
        // resolveActivity returns null when no installed activity handles the vendor action;
        // checking first keeps startActivityForResult from throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
