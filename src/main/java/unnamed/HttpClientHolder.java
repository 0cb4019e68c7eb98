/*
 * Holds one Picasso image loader built on an OkHttp client with its own TLS setup, the platform
 * hostname check, a fixed request header and a disk cache. getClient creates the holder and lazily
 * builds the client, the downloader and the Picasso instance once, returning the same Picasso
 * afterwards and trying to install it as Picasso's global singleton. clearCache and getCacheDir
 * act on that client's cache and return early (null for the directory) until getClient has run.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientHolder {

    private static HttpClientHolder instance;
    private static final SslTrustManager trustManager = new SslTrustManager();
    private OkHttpClient okHttpClient;
    private Picasso imageClient;
    private OkHttp3Downloader wrapper;

    private HttpClientHolder() {
    }

    /**
     * The lock is taken only while the instance is still null, and the second check stops two
     * threads that both saw null from creating two holders.
     */
    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Same lazy creation as getInstance; the context matters only on the first build, where its
     * application context is given to Picasso.
     */
    public static Picasso getClient(Context context) {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }

        return instance.buildClient(context);
    }

    private Picasso buildClient(Context context) {
        if (okHttpClient == null) {
            // The socket factory and the trust manager passed beside it come from the same
            // trustManager instance.
            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(createSslSocketFactory(), trustManager)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            //使用系统默认的主机名校验
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            //设置 header
                            Request.Builder builder = chain.request().newBuilder();
                            // Every image request carries this fixed header, replacing any header
                            // of the same name.
                            builder.header("header_key", "header_value");
                            Response response = chain.proceed(builder.build());
                            return response;
                        }
                    })
                    .cache(new Cache(new File(FileConstants.CACHE_DIR), Integer.MAX_VALUE))
                    .build();
        }

        if (wrapper == null) {
            wrapper = new OkHttp3Downloader(okHttpClient);
        }
        // Built only once; later calls return the same instance even with a different context.
        if (imageClient == null) {
            imageClient = new Picasso.Builder(context.getApplicationContext())
                    .downloader(wrapper)
                    .build();
            try {
                // Picasso throws when a global instance is already set; the error is printed and
                // this instance is still returned.
                Picasso.setSingletonInstance(imageClient);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageClient;
    }

    /**
     * Returns null when the TLS context cannot be created or initialised, because the exception is
     * swallowed.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return ssfFactory;
    }

    public void clearCache() {
        if (okHttpClient == null) {
            return;
        }

        try {
            // An IOException while deleting is printed, not rethrown.
            okHttpClient.cache().delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getCacheDir() {
        if (okHttpClient == null) {
            return null;
        }
        return okHttpClient.cache().directory();
    }
}
