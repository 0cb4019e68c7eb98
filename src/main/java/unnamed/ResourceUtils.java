/*
 * Reads strings and colors from the app's resources through BaseApp.appContext, so it only works
 * once that context has been set.
 */
package unnamed;

import com.selledex.doctor.base.BaseApp;

/**
 * App上下文操作工具类
 */

public class ResourceUtils {

    public static String getString(int id) {
        return BaseApp.appContext.getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return BaseApp.appContext.getString(id, args);
    }

    public static int getColor(int resId) {
        return BaseApp.appContext.getResources().getColor(resId);
    }

}
