/*
 * Builds the TLS settings used to reach the app's servers. On the first getInstance call, the
 * certificate bundled in the app assets is parsed and wrapped in a MyTrustManager, and that trust
 * manager initialises a TLS SSLContext whose socket factory is then exposed. MyTrustManager
 * accepts a server chain if it validates against the bundled certificate or, failing that, against
 * the platform's default trust store. A separate hostname verifier admits only the configured
 * domain and its subdomains, and it also requires the platform's standard hostname check to pass.
 */
package com.dalriro.health.app.utils;

import android.content.Context;

import com.dalriro.health.app.App;
import com.dalriro.health.app.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.tls.HandshakeCertificates;

/**
 * Android 加载 assets 中的 .crt 证书（SSL单向认证）
 */
public class SSLUtils {

    /**
     * Base domain accepted by hostnameVerifier, matched either exactly or as a dot-separated
     * suffix.
     */
    private static final String HOST_NAME = "dalriro.com";

    /**
     * Asset file name passed to readCert to load the bundled X.509 certificate.
     */
    private static String CERTIFICATE_NAME = "dalriro.com.crt";

    private SSLContext sslContext;

    private X509Certificate x509Certificate;

    /**
     * Stays null if initSslSocketFactory threw, because that exception is only printed.
     */
    private SSLSocketFactory mSslSocketFactory;

    private MyTrustManager mTrustManager;

    private X509TrustManager trustManager;

    /**
     * Private, so getInstance is the only way to create an instance; all TLS setup happens here.
     */
    private SSLUtils(Context context) {
        initSslSocketFactory(context);
    }

    /**
     * The order is required: the certificate is read before the trust manager is built, and
     * sslContext.init must run before getSocketFactory. If readCert returns null, MyTrustManager
     * still works using only the platform trust store. Any exception is printed and swallowed,
     * which leaves the later fields null.
     */
    private void initSslSocketFactory(Context context) {
        try {
            sslContext = SSLContext.getInstance("TLS");
            x509Certificate = readCert(context, CERTIFICATE_NAME);
            mTrustManager = new MyTrustManager(x509Certificate);
            sslContext.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
            mSslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHandshakeCertificates() {
        x509Certificate = readCert(App.get(), CERTIFICATE_NAME);
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(x509Certificate)
                .addPlatformTrustedCertificates()
                .build();
        mSslSocketFactory = certificates.sslSocketFactory();
        trustManager = certificates.trustManager();
    }

    /**
     * Returns null if the asset cannot be opened or if parsing fails; when parsing fails, the
     * stream is still closed in the finally block.
     */
    private static X509Certificate readCert(Context context, String certName) {
        X509Certificate cert = null;
        InputStream in;
        try {
            in = context.getAssets().open(certName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) certificateFactory.generateCertificate(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return cert;
    }


    private static SSLUtils instance;

    /**
     * Lazily creates one shared instance. Only the Context given on the first call is used to read
     * the asset; contexts passed on later calls are ignored.
     */
    public static SSLUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SSLUtils(context);
        }
        return instance;
    }

    /**
     * Rejects a null hostname. Otherwise both checks must pass: the lowercased name must equal the
     * domain or end with it as a subdomain, and the platform's default verifier must match the
     * original name against the session's certificate.
     */
    private final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            if (hostname == null) {
                return false;
            }
            String host = hostname.toLowerCase(java.util.Locale.ROOT);
            // The "." prefix keeps lookalike hosts out: "api.dalriro.com" passes, "evilijiahui.com"
            // fails.
            return (host.equals(HOST_NAME) || host.endsWith("." + HOST_NAME))
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
        }
    };

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    /**
     * Returns null if initSslSocketFactory failed.
     */
    public SSLSocketFactory getmSslSocketFactory() {
        return mSslSocketFactory;
    }

    public MyTrustManager getmTrustManager() {
        return mTrustManager;
    }


    /**
     * X509TrustManager 实现，根据构造时传入的证书进行验证
     */
    private static final class MyTrustManager implements X509TrustManager {

        /**
         * Certificate read from the assets; null when readCert failed.
         */
        X509Certificate cert;

        /**
         * Trusts the bundled certificate as its only anchor; null when no certificate was loaded.
         */
        private final X509TrustManager certTrustManager;

        /**
         * Passing null to TrustManagerFactory.init selects the platform's default trust store.
         */
        private final X509TrustManager defaultTrustManager;

        MyTrustManager(X509Certificate cert) {
            this.cert = cert;
            // If createKeyStore fails and returns null, createTrustManager(null) produces a
            // platform-default manager here instead of one tied to the certificate.
            this.certTrustManager = cert != null ? createTrustManager(createKeyStore(cert)) : null;
            this.defaultTrustManager = createTrustManager(null);
        }

        /**
         * Builds an empty in-memory key store (load with a null stream) that holds the certificate
         * under the alias "ca"; returns null on any failure.
         */
        private static KeyStore createKeyStore(X509Certificate cert) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", cert);
                return keyStore;
            } catch (GeneralSecurityException | IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Returns the first X509TrustManager the factory produces, or null if none is produced or
         * the factory throws.
         */
        private static X509TrustManager createTrustManager(KeyStore keyStore) {
            try {
                TrustManagerFactory factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

        }


        /**
         * Validates the server chain against the local certificate, falling back to the platform's
         * trusted certificates.
         *
         * @param chain    an array of X509 certificates provided by the server
         * @param authType The key exchange algorithm used
         * @throws CertificateException
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws
                CertificateException {
            LogUtils.d("===checkServerTrust====");

            // Null or empty chains raise IllegalArgumentException rather than
            // CertificateException, before any trust manager is consulted.
            if (chain == null) {
                throw new IllegalArgumentException("Check Server x509Certificates is null");
            }

            if (chain.length == 0) {
                throw new IllegalArgumentException("Check Server x509Certificates is empty");
            }

            LogUtils.d("=length==>" + chain.length);

            for (X509Certificate x509Certificate : chain) {
                LogUtils.d("===>" + x509Certificate.getSubjectDN());
            }

            // The managers are tried in order, bundled certificate first and platform store
            // second, and the first one to accept causes a return. failure keeps the most recent
            // exception, so when both reject, the platform's exception is the one logged and
            // thrown. Example: a chain issued by a public CA fails certTrustManager but passes
            // defaultTrustManager, and the method returns normally.
            CertificateException failure = null;
            if (certTrustManager != null) {
                try {
                    certTrustManager.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    failure = e;
                }
            }
            if (defaultTrustManager != null) {
                try {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    failure = e;
                }
            }
            // failure is still null here only when both trust managers are null.
            if (failure == null) {
                failure = new CertificateException("No trust manager available");
            }
            failure.printStackTrace();
            Logger.log("SSLUtils", "checkServerTrusted", "SSL 证书校验失败：" + failure.getMessage(), null);
            throw failure;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }
}
