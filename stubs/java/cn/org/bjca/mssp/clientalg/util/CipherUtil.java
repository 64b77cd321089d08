// Stand-in for the signing SDK's digest helper (vendor library not served): SHA-1, SHA-256, SM3 through BouncyCastle.
package cn.org.bjca.mssp.clientalg.util;

import java.util.Locale;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;

public final class CipherUtil {

    public static byte[] hash(String algorithm, byte[] data) {
        String alg = algorithm.toUpperCase(Locale.ROOT).replace("-", "");
        Digest digest;
        if (alg.equals("SHA1")) {
            digest = new SHA1Digest();
        } else if (alg.equals("SHA256")) {
            digest = new SHA256Digest();
        } else if (alg.equals("SM3")) {
            digest = new SM3Digest();
        } else {
            throw new IllegalArgumentException("hash alg not support: " + algorithm);
        }
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
