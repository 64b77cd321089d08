/*
 * Result message that adds one certificate string to the inherited result fields.
 */
package cn.org.bjca.signet.message;

public class CertificateResponse extends ResultMessage {
    private String certificate;

    public String getCertificate() {
        return certificate;
    }
}
