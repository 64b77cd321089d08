/*
 * Result message for an authorization step that adds an extra result, a signature value and a seal
 * id to the inherited result code and message.
 */
package cn.org.bjca.signet.message;

public class AuthResponse extends ResultMessage {
    /**
     * authType and clearType have no setters, so their getters return these defaults.
     */
    private String authType = "AUTH";

    private String extraResult;

    private String signatureValue;

    private String clearType = "CLEAR_DATA";

    private String sealId;

    public String getSignatureValue() {
        return signatureValue;
    }

    public String getExtraResult() {
        return extraResult;
    }

    public String getClearType() {
        return clearType;
    }

    public String getSealId() {
        return sealId;
    }

    public String getAuthType() {
        return authType;
    }
}
