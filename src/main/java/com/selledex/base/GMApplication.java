/*
 * Application entry that stores itself in a static context and resolves a channel name at startup,
 * keeping "benzhan" if the lookup throws.
 */
package com.selledex.base;

import android.app.Application;
import android.content.Context;

import unnamed.ChannelUtils;

/**
 * 项目继承的入口
 */
public class GMApplication extends Application {
    public static String channel = "benzhan";

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        initChannel();
    }

    protected void initChannel() {
        try {
            // The same default is also passed to ChannelUtils.
            channel = ChannelUtils.getChannel(getApplicationContext(), "benzhan");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
