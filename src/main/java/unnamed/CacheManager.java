/*
 * Hands out key-value caches, backed either by SharedPreferences or by a database according to the
 * options' type. Each cache is kept in a static map keyed by options.hashCode(), so a later
 * request whose options give the same hash gets the same instance. init(Context) should run first,
 * because every new cache receives the weak application-context reference, and caches made before
 * that receive null. The get and init(CacheOptions) entry points both delegate to the synchronized
 * getCache.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理器
 */
public class CacheManager {

    private static WeakReference<Context> contextRef;
    private static Map<Integer, KeyValueCache> cacheMap = new HashMap<>();

    /**
     * Type 0 selects the preference cache and 1 the database cache; any other value throws a
     * RuntimeException.
     */
    public static synchronized KeyValueCache getCache(CacheOptions options) {
        // 0：SharedPreferences 缓存，1：数据库缓存
        if (options.getType() == 0) {
            return getPrefCache(options);
        } else if (options.getType() == 1) {
            return getDbCache(options);
        }
        throw new RuntimeException("can't find the type: " + options.getType()
                + ",please input the constant of #CacheOptions" +
                ".TYPE_PREFERENCE or #CacheOptions.TYPE_DB");
    }

    /**
     * Other names callers use for getCache.
     */
    public static KeyValueCache get(CacheOptions options) {
        return getCache(options);
    }

    public static KeyValueCache init(CacheOptions options) {
        return getCache(options);
    }

    private static KeyValueCache getDbCache(CacheOptions options) {
        KeyValueCache cache;
        if (cacheMap.containsKey(options.hashCode())) {
            cache = cacheMap.get(options.hashCode());
            ((DbCache) cache).refresh();
        } else {
            DbCache dbCache = new DbCache(contextRef, options.getFileName(), options.getAbsolutePath(), options.isEncrypt());
            cacheMap.put(options.hashCode(), dbCache);
            cache = dbCache;
        }
        return cache;
    }

    private static KeyValueCache getPrefCache(CacheOptions options) {
        KeyValueCache cache;
        if (cacheMap.containsKey(options.hashCode())) {
            return cacheMap.get(options.hashCode());
        } else {
            PrefCache prefCache = new PrefCache(contextRef,options.getFileName(),options.isEncrypt());
            cacheMap.put(options.hashCode(),prefCache);
            cache = prefCache;
        }
        return cache;
    }

    /**
     * 保存 ApplicationContext 的弱引用
     */
    public static void init(Context context) {
        // Only the application context is stored, and only weakly, so the cache layer does not
        // hold an Activity alive.
        contextRef = new WeakReference<>(context.getApplicationContext());
    }
}
