/*
 * Request that changes a PIN from an old value to a new one. Its only constructor takes the
 * transaction id.
 */
package cn.org.bjca.signet.message;

public class PinChangeRequest extends RequestMessage {
    private String oldPin;
    private String newPin;

    public PinChangeRequest(String transactionId) {
        super(transactionId);
    }

    public void setOldPin(String oldPin) {
        this.oldPin = oldPin;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }
}
