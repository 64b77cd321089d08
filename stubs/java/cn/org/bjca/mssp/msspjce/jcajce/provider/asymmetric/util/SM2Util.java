// Stand-in for the signing SDK's SM2 utility (vendor library not served): SM3 digest for SM2 signing.
package cn.org.bjca.mssp.msspjce.jcajce.provider.asymmetric.util;

import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;

import org.bouncycastle.math.ec.ECPoint;

public final class SM2Util {

    public static byte[] SM3ForSignature(byte[] message, ECPoint publicPoint) {
        return SEMSM2Util.sm3ForSM2(publicPoint, message);
    }
}
