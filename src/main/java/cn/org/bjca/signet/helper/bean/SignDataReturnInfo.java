package cn.org.bjca.signet.helper.bean;

import java.io.Serializable;

/**
 * 返回给调用方的签名结果项
 */
public class SignDataReturnInfo implements Serializable {
    private String businessId;
    private String cert;
    private String signature;
    private String signDataJobID;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }
}
