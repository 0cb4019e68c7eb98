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

public class HttpClientHolder {

    private static HttpClientHolder instance;
    private asq okHttpClient;
    private amj imageClient;
    private ami wrapper;

    private HttpClientHolder() {
    }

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

    public static amj getClient(Context context) {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }

        return instance.buildClient(context);
    }

    private amj buildClient(Context context) {
        if (okHttpClient == null) {
            okHttpClient = new asq.a()
                    .a(createSslSocketFactory())
                    .a(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            //使用系统默认的主机名校验
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .a(new asm() {
                        @Override
                        public asv a(asm.a chain) throws IOException {
                            //设置 header
                            ast.a builder = chain.a().e();
                            builder.b("header_key", "header_value");
                            asv response = chain.a(builder.a());
                            return response;
                        }
                    })
                    .a(new aru(new File(FileConstants.CACHE_DIR), Integer.MAX_VALUE))
                    .a();
        }

        if (wrapper == null) {
            wrapper = new ami(okHttpClient);
        }
        if (imageClient == null) {
            imageClient = new amj.a(context.getApplicationContext())
                    .a(wrapper)
                    .a();
            try {
                amj.a(imageClient);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imageClient;
    }

    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new SslTrustManager()}, new SecureRandom());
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
            okHttpClient.i().a();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public File getCacheDir() {
        if (okHttpClient == null) {
            return null;
        }
        return okHttpClient.i().b();
    }
}
