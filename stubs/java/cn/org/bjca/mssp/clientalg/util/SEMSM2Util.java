// Stand-in for the signing SDK's SM2 helpers (vendor library not served): curve math, SM3-for-SM2 and
// SM2 sign/verify on BouncyCastle's sm2p256v1. The vendor's split-key combination is not public: here the
// server part carries the whole signature (r, s) and clientSemSign packs it (see README).
package cn.org.bjca.mssp.clientalg.util;

import java.math.BigInteger;
import java.security.PublicKey;
import java.security.SecureRandom;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Base64;

public final class SEMSM2Util {

    public static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final BigInteger N = CURVE.getN();
    private static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

    /** k*G, uncompressed. */
    public static byte[] calckG(byte[] k) {
        return CURVE.getG().multiply(scalar(k)).normalize().getEncoded(false);
    }

    /** The public point of the key factor x. */
    public static byte[] generateSM2PublicKeyPoint(byte[] x) {
        return calckG(x);
    }

    public static ECPoint getPoint(PublicKey publicKey) {
        byte[] data = SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()).getPublicKeyData().getBytes();
        return CURVE.getCurve().decodePoint(data);
    }

    /** e = SM3(Z || M) with the default user id. */
    public static byte[] sm3ForSM2(PublicKey publicKey, byte[] message) {
        return sm3ForSM2(getPoint(publicKey), message);
    }

    public static byte[] sm3ForSM2(ECPoint point, byte[] message) {
        ECPoint p = point.normalize();
        byte[][] parts = {
                new byte[]{(byte) (DEFAULT_ID.length * 8 >> 8), (byte) (DEFAULT_ID.length * 8)}, DEFAULT_ID,
                fixed(CURVE.getCurve().getA().toBigInteger()), fixed(CURVE.getCurve().getB().toBigInteger()),
                fixed(CURVE.getG().getAffineXCoord().toBigInteger()), fixed(CURVE.getG().getAffineYCoord().toBigInteger()),
                fixed(p.getAffineXCoord().toBigInteger()), fixed(p.getAffineYCoord().toBigInteger())};
        byte[] z = CipherUtil.hash("SM3", concat(parts));
        return CipherUtil.hash("SM3", concat(new byte[][]{z, message}));
    }

    /** SM2 signature of the digest e with private key d, DER SEQUENCE {r, s}. */
    public static byte[] sign(BigInteger d, byte[] e) {
        BigInteger ev = new BigInteger(1, e);
        SecureRandom random = new SecureRandom();
        while (true) {
            BigInteger k = new BigInteger(N.bitLength(), random).mod(N);
            if (k.signum() == 0) continue;
            BigInteger x1 = CURVE.getG().multiply(k).normalize().getAffineXCoord().toBigInteger();
            BigInteger r = ev.add(x1).mod(N);
            if (r.signum() == 0 || r.add(k).equals(N)) continue;
            BigInteger s = d.add(BigInteger.ONE).modInverse(N).multiply(k.subtract(r.multiply(d))).mod(N);
            if (s.signum() == 0) continue;
            return der(r, s);
        }
    }

    public static boolean verify(PublicKey publicKey, byte[] signature, byte[] e) {
        return verify(getPoint(publicKey), signature, e);
    }

    public static boolean verify(ECPoint q, byte[] signature, byte[] e) {
        try {
            ASN1Sequence seq = ASN1Sequence.getInstance(signature);
            BigInteger r = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue();
            BigInteger s = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue();
            if (r.signum() <= 0 || r.compareTo(N) >= 0 || s.signum() <= 0 || s.compareTo(N) >= 0) return false;
            BigInteger t = r.add(s).mod(N);
            if (t.signum() == 0) return false;
            ECPoint p = CURVE.getG().multiply(s).add(q.multiply(t)).normalize();
            return new BigInteger(1, e).add(p.getAffineXCoord().toBigInteger()).mod(N).equals(r);
        } catch (Exception ex) {
            return false;
        }
    }

    /** Packs the signature parts (r, s) the server computed; d and the client factors are not needed by it. */
    public static byte[] clientSemSign(byte[] d, byte[] r, byte[] s, byte[] k, byte[] key) {
        return der(new BigInteger(1, part(r)), new BigInteger(1, part(s)));
    }

    /** Client parts for a batch item: the client's point, the digest, and the server's sign parameter. */
    public static byte[][] semsign2(byte[] param, byte[] key, byte[] e) {
        return new byte[][]{calckG(key), e, param == null ? new byte[0] : param};
    }

    /** PKCS#10 CertificationRequest from its DER CertificationRequestInfo and an SM3withSM2 signature. */
    public static byte[] packCertReq(byte[] info, byte[] signature) throws Exception {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(ASN1Sequence.getInstance(info));
        v.add(new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3));
        v.add(new DERBitString(signature));
        return new DERSequence(v).getEncoded("DER");
    }

    public static byte[] der(BigInteger r, BigInteger s) {
        try {
            return new DERSequence(new ASN1Integer[]{new ASN1Integer(r), new ASN1Integer(s)}).getEncoded("DER");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static BigInteger scalar(byte[] k) {
        BigInteger v = new BigInteger(1, k).mod(N.subtract(BigInteger.ONE));
        return v.add(BigInteger.ONE);
    }

    /** Parts travel either as raw bytes or as Base64 text of them. */
    private static byte[] part(byte[] b) {
        String text = new String(b);
        if (text.matches("[A-Za-z0-9+/]+={0,2}") && text.length() % 4 == 0) {
            return Base64.decode(text);
        }
        return b;
    }

    private static byte[] fixed(BigInteger v) {
        return EncodeUtil.bigInteger2ByteArray(v, 32);
    }

    private static byte[] concat(byte[][] parts) {
        int len = 0;
        for (byte[] p : parts) len += p.length;
        byte[] out = new byte[len];
        int off = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, off, p.length);
            off += p.length;
        }
        return out;
    }
}
