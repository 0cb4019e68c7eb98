/*
 * Builds one shared Retrofit service for the app's API calls, backed by an OkHttp client whose
 * cookie jar wraps a persistent cookie store. The first getInstance call copies the WebView's
 * cookies for the base URL into that store once, creates the client, and sets the static service.
 * getApiService returns that static field, so it is null until getInstance has run. setBaseUrl
 * rebuilds only the Retrofit layer on the same client, so cookies, timeouts and the interceptor
 * carry over. getCookies and clearCookies act on the same store the client reads and writes.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.domain.PersistentCookieStore;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ApiManager {

    /**
     * 请求服务端的超时机制
     */
    private static final int CONNECT_TIMEOUT = 20;
    private static final int READ_TIMEOUT = 20;
    /**
     * Static so getApiService can return it without touching the instance; it is assigned only in
     * initRetrofit and setBaseUrl.
     */
    private static ApiService apiService;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    public static ApiManager instance = null;
    private CookieManager cookieManager;

    /**
     * 私有的默认构造函数
     */
    private ApiManager() {

        initRetrofit();
    }

    /**
     * Creates the instance on first call; the constructor also builds the client and sets
     * apiService as a side effect.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    private void initRetrofit() {

        // syncCookies runs before the CookieManager is built, so imported WebView cookies are
        // already in the store the client reads from.
        PersistentCookieStore cookieStoreProcess = new PersistentCookieStore(BaseApp.context);
        // ACCEPT_ALL stores every cookie a response sets, whatever its domain.
        cookieManager = new CookieManager(syncCookies(cookieStoreProcess), CookiePolicy.ACCEPT_ALL);

        // Both timeouts are in seconds, so connecting and each read may wait up to 20 s; the
        // cookie jar routes response cookies into cookieManager and sends them back on later
        // requests.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//读数据超时时间
                .addInterceptor(new CommonParamsInterceptor())//传入参数
                .cookieJar(new JavaNetCookieJar(cookieManager))//传入cookie
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig2.baseUrl())
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public List<HttpCookie> getCookies() {
        List<HttpCookie> uriCookies = cookieManager.getCookieStore().getCookies();
        return uriCookies;
    }

    public void clearCookies() {
        cookieManager.getCookieStore().removeAll();
    }

    /**
     * Runs the import at most once: the cached flag is set even when nothing was copied, so later
     * calls return the store unchanged. Cookies are copied only when the persistent store is empty
     * and the WebView holds cookies for the base URL.
     */
    public PersistentCookieStore syncCookies(PersistentCookieStore cookieStore) {
        boolean isSync = CacheManager.getCache(AppConfig2.COOKIE_CACHE).getBoolean("gm_sync_hybrid_cookies", false);
        if (!isSync) {
            CookieSyncManager.createInstance(BaseApp.context);
            String cookies = android.webkit.CookieManager.getInstance().getCookie(AppConfig2.baseUrl());
            URI baseUri = URI.create(AppConfig2.baseUrl());
            if (cookieStore.getCookies().size() == 0 && !TextUtils.isEmpty(cookies)) {
                // The cookie header is split on ";" and each piece on "="; a piece with no "=" is
                // skipped, and only the text between the first and second "=" becomes the value.
                String[] cookie_array = cookies.split(";");

                for (String c : cookie_array) {
                    String[] kv = c.split("=");
                    if (kv.length > 1) {
                        HttpCookie cookie = new HttpCookie(kv[0], kv[1]);
                        cookie.setDomain(baseUri.getHost());
                        cookie.setPath("/");
                        // Each imported cookie is bound to the base host with path "/", so it is
                        // sent on every path, and lives 3600*24*365 = 31,536,000 s, one year.
                        cookie.setMaxAge(3600 * 24 * 365);
                        cookieStore.add(baseUri, cookie);
                    }
                }
            }
            CacheManager.getCache(AppConfig2.COOKIE_CACHE).putBoolean("gm_sync_hybrid_cookies", true).apply();
        }
        return cookieStore;
    }

    /**
     * Goes through getInstance, so it works even before the manager was first used; only the
     * service is replaced, the client is reused.
     */
    public static void setBaseUrl(String baseUrl) {
        Retrofit retrofit = getInstance().buildRetrofit(baseUrl);
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Also overwrites the retrofit field, so getInstance's Retrofit now points at the new base
     * URL.
     */
    public Retrofit buildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
