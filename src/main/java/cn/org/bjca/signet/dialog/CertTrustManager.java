package cn.org.bjca.signet.dialog;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 只信任内置的服务端证书 (Base64 DER)
 */
public final class CertTrustManager implements X509TrustManager {

    private final X509Certificate[] trusted;

    public CertTrustManager(String[] serverCerts) {
        int n = serverCerts == null ? 0 : serverCerts.length;
        trusted = new X509Certificate[n];
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < n; i++) {
                trusted[i] = (X509Certificate) cf.generateCertificate(
                        new ByteArrayInputStream(Base64Util.decode(serverCerts[i])));
            }
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("client certificates are not accepted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty chain");
        }
        for (X509Certificate cert : trusted) {
            if (cert.equals(chain[0])) {
                chain[0].checkValidity();
                return;
            }
            try {
                chain[0].verify(cert.getPublicKey());
                chain[0].checkValidity();
                return;
            } catch (Exception ignored) {
            }
        }
        throw new CertificateException("server certificate not trusted");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trusted.clone();
    }
}
