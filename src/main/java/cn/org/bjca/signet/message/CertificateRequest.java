/*
 * Request describing a certificate through an app id, user id, serial number, a BaseSignRequest
 * and an IdCardInfo, plus a timestamp string. Unlike the RequestMessage family it has no version
 * field. Only certSn and timestamp can be read back; the other fields are write-only.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.BaseSignRequest;
import cn.org.bjca.signet.helper.bean.IdCardInfo;

public class CertificateRequest {
    private String appId;
    private BaseSignRequest certInfo;
    private String certSn;
    private IdCardInfo sealInfo;
    private String userId;
    /**
     * Stored exactly as given; the class neither parses nor checks its format.
     */
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setSealInfo(IdCardInfo sealInfo) {
        this.sealInfo = sealInfo;
    }

    public void setCertInfo(BaseSignRequest certInfo) {
        this.certInfo = certInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCertSn() {
        return certSn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
