// Stand-in for TuSdk's TuSdkContext: the application context given to TuSdk.init, and its
// package name (null before init).
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdkContext {

    private static Context context;

    private TuSdkContext() {
    }

    static synchronized void setContext(Context ctx) {
        if (ctx == null) return;
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static synchronized Context context() {
        return context;
    }

    public static synchronized String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
