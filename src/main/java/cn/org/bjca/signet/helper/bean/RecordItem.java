/*
 * One record with an id, a timestamp, a type and a value, all set through setters and not readable
 * here. timestamp is a boxed Long and may stay null.
 */
package cn.org.bjca.signet.helper.bean;

public class RecordItem {
    private String id;
    private Long timestamp;
    private String type;
    private String value;

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
