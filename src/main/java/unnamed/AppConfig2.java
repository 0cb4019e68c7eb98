package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置类
 */
public final class AppConfig2 {

    /**
     * Built once at class load, with DeviceInfo.osVersion read at that moment.
     */
    public static final String USER_AGENT = "com.example.app/3.3.8 " +
            "AsyncHttpClient/1.4.5 Android/" + DeviceInfo.osVersion;

    /**
     * RGB_565 stores two bytes per pixel and no alpha, half of what ARGB_8888 uses.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public static DisplayImageOptions roundedImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(1500))
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Each CacheOptions names its own file. All three are unencrypted and MODE_PRIVATE.
     */
    public static CacheOptions CACHE_USER = new CacheOptions.Builder()
            .setEncrypt(false).setType(Context.MODE_PRIVATE)
            .setFileName("wanmeizhensuo").build();

    public static CacheOptions CACHE_CONFIG = new CacheOptions.Builder()
            .setEncrypt(false).setType(Context.MODE_PRIVATE)
            .setFileName("app_config").build();

    public static CacheOptions CACHE_DEVICE = new CacheOptions.Builder()
            .setEncrypt(false).setType(Context.MODE_PRIVATE)
            .setFileName("DEVICE").build();

    /**
     * The other names callers use for the same caches: the user's session and profile, the app
     * config (service phone, home popup, cookie sync flag) and the device (push registration).
     */
    public static final CacheOptions CACHE_NAME = CACHE_USER, cacheType = CACHE_USER, userCache = CACHE_USER,
            userCacheKey = CACHE_USER, appContext = CACHE_USER, context = CACHE_USER, USER = CACHE_USER,
            USER_PREFS = CACHE_USER, USER_CACHE_NAME = CACHE_USER, SESSION_CACHE = CACHE_USER;
    public static final CacheOptions configCache = CACHE_CONFIG, PREF = CACHE_CONFIG, COOKIE_CACHE = CACHE_CONFIG;
    public static final CacheOptions PUSH_CACHE = CACHE_DEVICE;

    private static final String API_HOST = "https://api.example";

    /**
     * The one server setting: started with -Dapp.server=http://host:port (no trailing slash), the
     * API, the domain lookup and the statistics upload all go to that server; unset, each keeps
     * its own host.
     */
    public static String server(String defaultHost) {
        return System.getProperty("app.server", defaultHost);
    }

    public static String baseUrl() {
        return server(API_HOST) + "/";
    }

    /**
     * The API domain the splash lookup stored, or the default server before any lookup succeeded.
     */
    public static String getDomain() {
        String domain = CacheManager.getCache(CACHE_USER).getString("domain", "");
        return TextUtils.isEmpty(domain) ? server(API_HOST) : domain;
    }

    public static final class Keys {

        public static final String FIRST_LOGIN = "first_login";
    }

    public static final class RegistrationKeys {

        /**
         * The key includes baseUrl(), so each base URL gets its own key.
         */
        public static final String SENDED_REGISTRATION_ID = baseUrl() + "sended_registration_id";
    }

    //接受预约的标签
    public static final class ReservationLabels {

        /**
         * The empty-string key maps to the not-accepting label. "0", "1" and "2" are the other
         * statuses.
         */
        public static final Map<String, String> labels = new HashMap<String, String>() {
            {
                put("", "不接受预约");
                put("0", "面诊");
                put("1", "手术");
                put("2", "面诊+手术");
            }
        };
    }

    public static final class ScheduleOptions {

        /**
         * Same labels as ReservationLabels.labels. A change to one is not carried over to
         * the other.
         */
        public static final Map<String, String> reservationTypes = new HashMap<String, String>() {
            {
                put("", "不接受预约");
                put("0", "面诊");
                put("1", "手术");
                put("2", "面诊+手术");
            }
        };
        /**
         * Hours as strings, with both ends included. 8 to 12 gives five entries; 12 to 19 gives
         * eight.
         */
        public static final String[] amStartTimes = new String[]{
                "8", "9", "10", "11", "12",
        };
        public static final String[] amEndTimes = new String[]{
                "9", "10", "11", "12", "13",
        };
        public static final String[] pmStartTimes = new String[]{
                "12", "13", "14", "15", "16", "17", "18", "19",
        };
        public static final String[] pmEndTimes = new String[]{
                "13", "14", "15", "16", "17", "18", "19", "20",
        };

    }
}
