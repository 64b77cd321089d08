/*
 * Request selecting a certificate by serial number and type. It declares no constructor, so the
 * transaction id stays null until setTransactionId is called.
 */
package cn.org.bjca.signet.message;

public class CertRequest extends RequestMessage {
    private String certSn;
    private String certType;

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }
}
