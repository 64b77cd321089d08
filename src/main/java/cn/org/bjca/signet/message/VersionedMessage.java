/*
 * Root request base holding a settable version that defaults to "1.0".
 */
package cn.org.bjca.signet.message;

public class VersionedMessage {
    public VersionedMessage() {
    }
    private String version = "1.0";

    public void setVersion(String version) {
        this.version = version;
    }
}
