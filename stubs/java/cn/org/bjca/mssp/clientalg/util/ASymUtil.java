// Stand-in for the signing SDK's RSA helpers (vendor library not served). semSign computes the client's
// modular-exponent part from its key factor; the vendor's split-key combination is not public, so
// combileRSASign keeps the server part, which here is the whole PKCS#1 signature (see README).
package cn.org.bjca.mssp.clientalg.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class ASymUtil {

    private static final byte[] SHA1_PREFIX = org.bouncycastle.util.encoders.Hex.decode("3021300906052b0e03021a05000414");
    private static final byte[] SHA256_PREFIX = org.bouncycastle.util.encoders.Hex.decode("3031300d060960864801650304020105000420");

    /** EMSA-PKCS1-v1_5 block of the digest, raised to the client's key factor modulo n. */
    public static byte[] semSign(String algorithm, byte[] key, byte[] publicKey, byte[] digest) throws Exception {
        BigInteger n = rsaKey(publicKey).getModulus();
        byte[] em = pkcs1Block(algorithm, digest, (n.bitLength() + 7) / 8);
        BigInteger part = new BigInteger(1, em).modPow(new BigInteger(1, key), n);
        return EncodeUtil.bigInteger2ByteArray(part, (n.bitLength() + 7) / 8);
    }

    public static byte[] combileRSASign(byte[] clientPart, byte[] serverPart, byte[] publicKey) throws Exception {
        return serverPart;
    }

    /** PKCS#10 CertificationRequest from its DER CertificationRequestInfo and a SHA1withRSA signature. */
    public static byte[] packCertReq(byte[] info, byte[] signature) throws Exception {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(ASN1Sequence.getInstance(info));
        v.add(new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption, DERNull.INSTANCE));
        v.add(new DERBitString(signature));
        return new DERSequence(v).getEncoded("DER");
    }

    static byte[] pkcs1Block(String algorithm, byte[] digest, int length) {
        byte[] prefix = algorithm.toUpperCase().contains("SHA256") ? SHA256_PREFIX : SHA1_PREFIX;
        byte[] t = new byte[prefix.length + digest.length];
        System.arraycopy(prefix, 0, t, 0, prefix.length);
        System.arraycopy(digest, 0, t, prefix.length, digest.length);
        byte[] em = new byte[length];
        em[1] = 1;
        for (int i = 2; i < length - t.length - 1; i++) em[i] = (byte) 0xff;
        System.arraycopy(t, 0, em, length - t.length, t.length);
        return em;
    }

    private static RSAPublicKey rsaKey(byte[] encoded) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
