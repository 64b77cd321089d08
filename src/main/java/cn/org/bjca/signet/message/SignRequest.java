/*
 * Write-only request to sign data for a user with a chosen certificate and sign type, plus a
 * timestamp string and version fixed at "2.0". It is a separate class from the helper.bean
 * SignRequest that SealRequest holds.
 */
package cn.org.bjca.signet.message;

public class SignRequest {
    private String userId;

    private String certId;

    private String signData;

    private String timestamp;

    private String signType;

    private String version = "2.0";

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }
}
