/*
 * Result message that adds a detail code and a detail message beside the inherited result code and
 * message.
 */
package cn.org.bjca.signet.message;

public class DetailResponse extends ResultMessage {
    private String detailCode;
    private String detailMessage;

    public String getDetailCode() {
        return detailCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
