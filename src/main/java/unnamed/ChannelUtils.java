/*
 * Reads the CHANNEL entry from the application's manifest meta-data through the package manager.
 * It falls back to the caller's default when the bundle or the entry is missing, or when the
 * package lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selledex.base.GMApplication;

/**
 * 渠道号：打包时写在 AndroidManifest 的 meta-data "CHANNEL" 里。
 */
public class ChannelUtils {

    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * 没有配置渠道时返回空串
     */
    public static String getChannel() {
        return getChannel(GMApplication.appContext, "");
    }

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                // Bundle.get returns the raw value, so a number-typed entry such as 1001 becomes
                // the text 1001.
                return String.valueOf(metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
