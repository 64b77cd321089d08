/*
 * Result message with a seal id, a result count and a timestamp held as a long. Until they are
 * set, the count and the timestamp are both 0.
 */
package cn.org.bjca.signet.message;

public class TimedResponse extends ResultMessage {
    private long timestamp;
    private int resultCount;
    private String sealId;


    public long getTimestamp() {
        return timestamp;
    }

    public String getSealId() {
        return sealId;
    }

    public int getResultCount() {
        return resultCount;
    }
}
