/*
 * Adds a token string to ActiveDeviceResponse; nothing here assigns it, so a new instance returns
 * null.
 */
package cn.org.bjca.signet.message;

public class SessionToken extends ActiveDeviceResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
