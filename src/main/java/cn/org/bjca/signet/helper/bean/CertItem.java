/*
 * Describes one certificate: issuer, subject, serial number, an integer status and validity bounds
 * held as strings. There are only getters, so each field keeps its default (null, or 0 for status)
 * unless set outside these methods.
 */
package cn.org.bjca.signet.helper.bean;

public class CertItem {
    private String issuer;
    private String subject;
    private String serialNumber;
    private int status;
    private String validFrom;
    private String validTo;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getIssuer() {
        return issuer;
    }

    public int getStatus() {
        return status;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }
}
