/*
 * Keeps one lazily created instance that holds the application context and a debug flag taken from
 * BuildEnv. In a debuggable build, setup installs StrictMode policies that log every violation
 * they detect.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

/**
 * 运行环境：区分调试包和正式包。调试包打开 StrictMode，把主线程上的磁盘、网络操作和泄漏的资源打印到日志。
 */
public class AppEnvironment {

    private static AppEnvironment instance;

    private Context context;
    private boolean debug;

    private AppEnvironment() {
    }

    public static synchronized AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.debug = BuildEnv.isDebug();
    }

    /**
     * Runs after init; a release build is left as it is.
     */
    public void setup(Context context) {
        // setup works whether or not init ran before; it initialises only when no context is
        // stored yet.
        if (this.context == null) {
            init(context);
        }
        if (debug) {
            // A thread policy applies to the calling thread, so the main thread is covered only
            // when setup is called there.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
    }

    public boolean isDebug() {
        return debug;
    }
}
