/*
 * Runs GMApplication's startup first, then publishes the application under three static fields and
 * starts the caches before any component can read them.
 */
package com.selledex.doctor.base;

import android.app.Application;
import android.content.Context;

import com.selledex.base.GMApplication;

import unnamed.CacheManager;

/**
 * The app's Application. Besides GMApplication.appContext it keeps the application under the
 * names the app code reads: context, b and application.
 */
public class BaseApp extends GMApplication {

    public static Context context;

    public static Application application;

    public static Context b;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        // b and context hold the same application context object.
        b = context;
        // Caches are read by receivers and services too, which can start without the splash.
        CacheManager.init(this);
    }
}
