/*
 * Runs app-wide startup through init2() in a fixed order: it stores the application context, then
 * sets up crash reporting, the app environment, the channel, caches and push, then the image
 * loader, analytics, the push service, statistics and a background SDK, and finally reports
 * startup events. The context field is set first because every helper except readProcessName reads
 * it. Crash uploads are limited to the process whose name, read from /proc, matches the package
 * name, or to any process when that name cannot be read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.selledex.base.GMApplication;
import com.selledex.doctor.base.BaseApp;
import com.selledex.statistics.StatisticsSDK;
import com.selledex.statistics.bean.CommonParams;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class AppInitializer2 extends BaseViewModel implements SplashPresenter {

    private Context context;

    public void init2() {
        // Must be the first step: initImageLoader is public and the private helpers all read
        // context, so calling any of them before init2 would pass a null context to the libraries.
        this.context = BaseApp.appContext;
        initCrashReport();
        AppEnvironment.getInstance().init(context);
        AppEnvironment.getInstance().setup(context);
        // An empty channel leaves GMApplication.channel as it was; either way it must be settled
        // before initSdks and initStatistics, which both read it.
        String channel = ChannelUtils.getChannel();
        if (!TextUtils.isEmpty(channel)) GMApplication.channel = channel;

        // Caches are initialised before initStatistics and reportStartup, which read the device
        // and user caches.
        CacheManager.init(context);
        PushManager.getInstance(context).init();

        initImageLoader();
        initSdks();
        initPushService();
        initStatistics();
        initTuSdk();

        // Runs last so that StatisticsSDK has already been set up by initStatistics before any
        // events are sent.
        reportStartup();
    }

    /**
     * 上报启动数据
     */
    private void reportStartup() {
        // 批量上报已缓存的统计数据
        StatisticsSDK.sendAllByBatch();
        // 统计设备激活数据 只记一次
        KeyValueCache cache = CacheManager.getCache(AppConfig2.CACHE_DEVICE);
        // The flag is written and committed before the event is sent, so the activation event
        // fires at most once per stored cache, even if sending fails afterwards.
        if (!cache.getBoolean("device_activated", false)) {
            cache.putBoolean("device_activated", true).commit();
            StatisticsSDK.onEventNow("device_activated");
        }

        // Unlike activation, this event is sent on every init2 call.
        StatisticsSDK.onEventNow("device_opened");
    }

    private void initCrashReport(){
        String packageName = context.getPackageName();

        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // For example, a process named "pkg:remote" differs from "pkg" and gets false, while the
        // main process "pkg", or an unreadable name (null), gets true.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.initCrashReport(context, strategy);
    }

    public void initImageLoader(){
        ImageLoaderConfiguration config;
        // With a cache path, images go to an unlimited disk cache in that folder with hashed file
        // names; without one, the library's default disk cache is capped at 100 files. Both use
        // LIFO order, so the newest request loads first, and five threads.
        if (!TextUtils.isEmpty(AlbumStorage.cachePath)) {
            File cacheDir = new File(AlbumStorage.cachePath);
            config = new ImageLoaderConfiguration.Builder(context)
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new UnlimitedDiskCache(cacheDir, null, new HashFileNameGenerator()))
                    .threadPoolSize(5)
                    .build();
        } else {
            config = new ImageLoaderConfiguration
                    .Builder(context)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileCount(100)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .threadPoolSize(5)
                    .build();
        }
        ImageLoader.getInstance().init(config);
    }

    private void initSdks() {
        // Debug builds turn on debug mode and turn off uploading (set at the end); release builds
        // do the reverse.
        AnalyticsAgent.setDebugMode(BuildEnv.isDebug());
        AnalyticsConfig.setChannel(GMApplication.channel);
        AnalyticsAgent.setEnabled(true);
        AnalyticsAgent.init(context);
        AnalyticsAgent.setUploadEnabled(!BuildEnv.isDebug());
    }

    private void initPushService() {
        PushServiceHelper.start(context);
    }

    private void initTuSdk() {
        // Runs off the calling thread, so init2() does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TuSdkManager.getInstance().init(context, "YOUR_APP_KEY");
            }
        }).start();
    }

    private void initStatistics() {
        // The creator's body reads the user id, channel and location when it runs, not when it is
        // registered, so later logins or location updates show up in the parameters; with no
        // stored user the id is an empty string.
        StatisticsSDK.init(context, false).setCommonParamsCreator(new StatisticsSDK.CommonParamsCreator() {
            @Override
            public CommonParams createCommonParams() {
                CommonParams commonParams = new CommonParams();
                commonParams.user_id = CacheManager.getCache(AppConfig2.CACHE_USER).getString("user_uid", "");
                commonParams.device_id = DeviceInfo.deviceId;
                commonParams.app_name = "example_app";
                commonParams.channel = GMApplication.channel;
                commonParams.app_version_name = "3.3.8";
                commonParams.lat = String.valueOf(AppManager.getInstance().latitude);
                commonParams.lng = String.valueOf(AppManager.getInstance().longitude);
                return commonParams;
            }
        });
        StatisticsSDK.setUseGzip(true);
    }

    /**
     * Returns the first line of /proc/<pid>/cmdline, or null on any error; trim also strips the
     * trailing NUL padding there, since String.trim removes every character at or below U+0020.
     */
    private static String readProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed in finally so the file handle is released even when reading
            // throws; close errors are only logged.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
