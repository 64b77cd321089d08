/*
 * RequestMessage carrying a serial number, app id, signed data and timestamp, all as write-only
 * strings. No constructor is declared, so the transaction id is set later through
 * setTransactionId.
 */
package cn.org.bjca.signet.message;

public class ProcessRequest extends RequestMessage {
    private String serialNumber;
    private String appId;
    private String signedData;
    private String timestamp;

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
