/*
 * Certificate checker that forwards every client check, server check and issuer query to the
 * platform's default X509 trust manager, found once in the constructor. Construction throws
 * IllegalStateException when that manager cannot be obtained, so every instance has a delegate.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of the image client's TLS: it checks certificates against the system's
 * trusted CAs.
 */
public class SslTrustManager implements X509TrustManager {

    private final X509TrustManager systemTrustManager;

    public SslTrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used, and managers of other types are
            // skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup failures become unchecked exceptions, so construction either yields a working
            // delegate or throws.
            throw new IllegalStateException(e);
        }
        if (found == null) {
            throw new IllegalStateException("no X509TrustManager in the system");
        }
        systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Checks are delegated unchanged, so a chain passes exactly when the platform manager
        // accepts it, and its CertificateException reaches the caller.
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
