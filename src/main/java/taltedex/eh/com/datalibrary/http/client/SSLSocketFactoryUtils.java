/*
 * Builds the TLS parts for the HTTP client. createTrustAllManager wraps the platform's default
 * X509 trust manager and forwards each certificate check to it. createSSSLSocketFactory puts that
 * wrapper into a TLS SSLContext and returns its socket factory, and TrustAllHostnameVerifier
 * forwards to the default HttpsURLConnection hostname verifier. Both factory methods swallow any
 * exception and return null, so callers must handle a null result.
 */
package taltedex.eh.com.datalibrary.http.client;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * get SSLSocketFactory For TLS
 *
 */
public class SSLSocketFactoryUtils {
  public static SSLSocketFactory createSSSLSocketFactory() {
    SSLSocketFactory sSLSocketFactory = null;
    try {
      SSLContext sc = SSLContext.getInstance("TLS");
      // The null key manager array means no client certificate is presented.
      sc.init(null, new TrustManager[]{createTrustAllManager()}, new SecureRandom());
      sSLSocketFactory = sc.getSocketFactory();
    } catch (Exception ignored) {
    }
    return sSLSocketFactory;
  }

  public static X509TrustManager createTrustAllManager() {
    X509TrustManager trustAllNowTrustManager = null;
    // 创建TrustManager
    try {
      // Delegate certificate checks to the platform's default trust store
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      // Takes the first manager for the default algorithm and casts it; if that entry is not an
      // X509TrustManager, the ClassCastException is caught below and the method returns null.
      final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
      trustAllNowTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
          defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
          defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
          return defaultTrustManager.getAcceptedIssuers();
        }
      };
    } catch (Exception ignored) {
    }
    return trustAllNowTrustManager;
  }

  public static class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
      // Reads the current default verifier on each call, so a later change to that default takes
      // effect here.
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
  }
}
