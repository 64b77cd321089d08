/*
 * Login request with a write-only account and password, and version fixed at "2.0".
 */
package cn.org.bjca.signet.message;

public class CredentialRequest {
    private String account;

    private String password;

    private String version = "2.0";

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
