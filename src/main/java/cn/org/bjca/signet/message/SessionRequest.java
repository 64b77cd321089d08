/*
 * Write-only pair of a session id and a token, with no version field.
 */
package cn.org.bjca.signet.message;

public class SessionRequest {
    private String sessionId;
    private String token;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
