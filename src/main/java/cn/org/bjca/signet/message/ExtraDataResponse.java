/*
 * Result message that adds a single extra data string to the result fields.
 */
package cn.org.bjca.signet.message;

public class ExtraDataResponse extends ResultMessage {
    private String extraData;

    public String getExtraData() {
        return extraData;
    }
}
