/*
 * Result message that adds one status string to the result fields.
 */
package cn.org.bjca.signet.message;

public class StatusResponse extends ResultMessage {
    private String status;

    public String getStatus() {
        return status;
    }
}
