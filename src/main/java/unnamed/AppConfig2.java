package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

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
    public static CacheOptions mainCacheOptions = new CacheOptions.Builder()
            .setEncrypt(false).setType(Context.MODE_PRIVATE)
            .setFileName("wanmeizhensuo").build();

    public static CacheOptions configCacheOptions = new CacheOptions.Builder()
            .setEncrypt(false).setType(Context.MODE_PRIVATE)
            .setFileName("app_config").build();

    public static CacheOptions deviceCacheOptions = new CacheOptions.Builder()
            .setEncrypt(false).setType(Context.MODE_PRIVATE)
            .setFileName("DEVICE").build();

    public static String baseUrl() {
        return "https://api.example/";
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
        public static final Map<String, String> STATUS_LABELS = new HashMap<String, String>() {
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
         * Same labels as ReservationLabels.STATUS_LABELS. A change to one is not carried over to
         * the other.
         */
        public static final Map<String, String> STATUS_LABELS = new HashMap<String, String>() {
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
        public static final String[] HOURS_8_12 = new String[]{
                "8", "9", "10", "11", "12",
        };
        public static final String[] HOURS_9_13 = new String[]{
                "9", "10", "11", "12", "13",
        };
        public static final String[] HOURS_12_19 = new String[]{
                "12", "13", "14", "15", "16", "17", "18", "19",
        };
        public static final String[] HOURS_13_20 = new String[]{
                "13", "14", "15", "16", "17", "18", "19", "20",
        };

    }
}
