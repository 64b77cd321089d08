/*
 * Request that names a certificate by name and serial number and carries an IdCardInfo payload. It
 * has no setter for version, so version stays "2.0".
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.IdCardInfo;

public class CertInfoRequest {
    private String certName;
    private String certSn;
    private IdCardInfo certInfo;

    private String version = "2.0";

    public void setCertInfo(IdCardInfo certInfo) {
        this.certInfo = certInfo;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }
}
