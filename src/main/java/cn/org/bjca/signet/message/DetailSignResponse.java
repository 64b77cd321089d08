/*
 * Result of a signing call that holds a certificate number, signature, hash value, seal image, a
 * reserved string and a list of per-item SignDataInfos results, all read-only. The list getter
 * hands back the stored list itself, so changes made through it alter this response.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.SignDataInfos;

import java.util.List;

public class DetailSignResponse extends ResultMessage {
    private String certNo;
    private String signature;
    private String hashValue;
    private List<SignDataInfos> signResults;
    private String sealImage;
    private String reserved;

    public String getSignature() {
        return signature;
    }

    public String getSealImage() {
        return sealImage;
    }

    public String getReserved() {
        return reserved;
    }

    public String getCertNo() {
        return certNo;
    }

    public List<SignDataInfos> getSignResults() {
        return signResults;
    }

    public String getHashValue() {
        return hashValue;
    }
}
