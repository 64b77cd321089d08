/*
 * Request body carrying an auth token, with version fixed at "2.0".
 */
package cn.org.bjca.signet.message;

public class AuthTokenRequest {
    private String authToken;

    private String version = "2.0";

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
