/*
 * Result of a signing call that carries signature, certificate, seal and hash values as strings,
 * plus the per-item SignDataInfos list. All of these are read-only; the class never assigns them,
 * so any field left unset comes back null.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.SignDataInfos;

import java.util.List;

public class SignDataResultResponse extends ResultMessage {
    private String signValue;
    private String certValue;
    private String sealValue;
    private String hashValue;
    private List<SignDataInfos> signDataList;

    public String getSignValue() {
        return signValue;
    }

    public String getCertValue() {
        return certValue;
    }

    public String getHashValue() {
        return hashValue;
    }

    public List<SignDataInfos> getSignDataList() {
        return signDataList;
    }

    public String getSealValue() {
        return sealValue;
    }
}
