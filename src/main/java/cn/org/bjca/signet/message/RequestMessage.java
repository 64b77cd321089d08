/*
 * Base that adds a transaction id to VersionedMessage. The id can be passed to the constructor or
 * set later, and stays null if neither happens.
 */
package cn.org.bjca.signet.message;

public class RequestMessage extends VersionedMessage {
    private String transactionId;

    public RequestMessage(String transactionId) {
        this.transactionId = transactionId;
    }

    public RequestMessage() {
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
