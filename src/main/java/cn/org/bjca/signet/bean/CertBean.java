/*
 * Holds a signer certificate's serial number and DN, both exposed only through getters.
 */
package cn.org.bjca.signet.bean;

public class CertBean {

    /**
     * /签名人证书
     */
    private String certSn;

    public String getCertDn() {
        return certDn;
    }

    private String certDn;

    public String getCertSn() {
        return certSn;
    }
}
