package cn.org.bjca.signet.helper.bean;

import java.io.Serializable;

/**
 * 签名数据项：业务号、待签数据、签名参数与签名结果
 */
public class SignDataInfos implements Serializable {
    private String businessId;
    private String signDataJobID;
    private String data;
    private String signParame;
    private String signature;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSignParame() {
        return signParame;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
