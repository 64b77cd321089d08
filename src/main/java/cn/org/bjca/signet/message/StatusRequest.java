/*
 * RequestMessage carrying a single write-only status string.
 */
package cn.org.bjca.signet.message;

public class StatusRequest extends RequestMessage {
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
