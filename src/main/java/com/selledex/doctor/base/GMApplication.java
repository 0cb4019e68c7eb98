/*
 * Application entry point that sets up global services in a fixed order when the process starts.
 * Storage paths are initialised first, because the image loader reads the image cache directory
 * from them. Distribution channel and device details are written into the shared build
 * configuration before analytics and crash reporting read the channel. Image loading and push
 * setup follow. The static instance gives other code access to the application object.
 */
package com.selledex.doctor.base;

import android.app.Application;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

import unnamed.Analytics;
import unnamed.AppPaths;
import unnamed.BuildConfig;
import unnamed.CacheFileNameGenerator;
import unnamed.ChannelUtil;
import unnamed.CrashReporter;
import unnamed.DeviceInfo;
import unnamed.JPushHelper;

/**
 * 项目的Application
 */
public class GMApplication extends Application
{
    public static GMApplication instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;

        AppPaths.init(this);
        initConfig();
        initAnalytics();
        initImageLoader();
        JPushHelper.getInstance(this).init();
    }

    /**
     * 初始化配置
     */
    private void initConfig()
    {
        String channel = ChannelUtil.getChannel(getApplicationContext());
        // An empty channel leaves the existing BuildConfig.channel value unchanged.
        if (!TextUtils.isEmpty(channel))
        {
            BuildConfig.channel = channel;
        }
        BuildConfig.deviceId = DeviceInfo.getDeviceId(this);
        BuildConfig.deviceModel = DeviceInfo.getDeviceModel(this);
    }

    /**
     * 初始化统计库
     */
    private void initAnalytics()
    {
        CrashReporter.setAppKey("YOUR_APP_KEY");
        CrashReporter.setChannel(BuildConfig.channel);
        Analytics.setDebugMode(BuildConfig.debug);
        Analytics.setAutoTracking(true);
        Analytics.init(this);
        // Analytics is only enabled in non-debug builds, although it is always initialised.
        Analytics.setEnabled(!BuildConfig.debug);
    }

    /**
     * 初始化图片库
     */
    private void initImageLoader()
    {
        ImageLoaderConfiguration config = null;
        if (!TextUtils.isEmpty(AppPaths.imageCacheDir))
        {
            File cacheDir = new File(AppPaths.imageCacheDir);
            // With a cache directory, images go to an unlimited disk cache there, named by the
            // custom generator; LIFO loads the most recently requested images first, using five
            // threads.
            config = new ImageLoaderConfiguration.Builder(this)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new UnlimitedDiscCache(cacheDir, null, new CacheFileNameGenerator()))
                    .threadPoolSize(5)
                    .build();
        } else
        {
            // Without a cache directory, the default disk cache is used, capped at 100 files, with
            // the same LIFO order and five threads.
            config = new ImageLoaderConfiguration.Builder(this).denyCacheImageMultipleSizesInMemory().diskCacheFileCount(100).tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(5).build();
        }
        ImageLoader.getInstance().init(config);
    }
}
