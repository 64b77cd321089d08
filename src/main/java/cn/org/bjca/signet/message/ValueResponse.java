/*
 * Result message returning one labelled value as a label and its value string.
 */
package cn.org.bjca.signet.message;

public class ValueResponse extends ResultMessage {
    private String label;
    private String value;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
