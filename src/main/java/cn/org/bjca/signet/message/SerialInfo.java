/*
 * Holds one serial string; nothing here assigns it, so a new instance returns null.
 */
package cn.org.bjca.signet.message;

public class SerialInfo {

    private String serial;

    public String getSerial() {
        return serial;
    }
}
