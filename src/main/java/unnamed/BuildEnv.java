/*
 * Reads the debuggable flag from the application info of GMApplication.appContext, so that context
 * must be set before the first call.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import com.selledex.base.GMApplication;

/**
 * 构建环境
 */
public class BuildEnv {

    /**
     * True for a debuggable build, as the manifest or build type declares it.
     */
    public static boolean isDebug() {
        return (GMApplication.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
