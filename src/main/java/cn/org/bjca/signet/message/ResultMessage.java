/*
 * Base of the response messages here, holding version, result code, message and extra, which
 * default to "2.0", "0", empty and empty.
 */
package cn.org.bjca.signet.message;

public class ResultMessage {
    private String version = "2.0";
    private String resultCode = "0";
    private String resultMessage = "";
    private String extra = "";

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
