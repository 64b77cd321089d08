// Stand-in for the signing SDK's JCE provider "MSSP" (vendor library not served): SM4 ciphers and
// X.509 certificates (RSA and SM2 keys) handed to BouncyCastle's implementations.
package cn.org.bjca.mssp.msspjce.jce.provider;

import java.security.Provider;

public final class MSSPProvider extends Provider {

    public MSSPProvider() {
        super("MSSP", 1.0, "SM4 cipher and X.509 certificates on BouncyCastle");
        put("Cipher.SM4", "org.bouncycastle.jcajce.provider.symmetric.SM4$ECB");
        put("CertificateFactory.X.509", "org.bouncycastle.jcajce.provider.asymmetric.x509.CertificateFactory");
        put("Alg.Alias.CertificateFactory.X509", "X.509");
    }
}
