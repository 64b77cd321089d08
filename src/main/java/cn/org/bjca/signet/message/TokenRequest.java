/*
 * RequestMessage carrying one write-only token string.
 */
package cn.org.bjca.signet.message;

public class TokenRequest extends RequestMessage {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
