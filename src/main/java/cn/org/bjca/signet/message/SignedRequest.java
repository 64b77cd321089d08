/*
 * Extends BasicMessage with a signature, a timestamp, a parameter map and client info, each stored
 * by its setter exactly as passed.
 */
package cn.org.bjca.signet.message;

import java.util.Map;

import cn.org.bjca.signet.helper.bean.IdCardInfo;

public class SignedRequest extends BasicMessage {

    private String signature;
    private String timestamp;
    private Map<String, String> params;
    private IdCardInfo clientInfo;

    public void setClientInfo(IdCardInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * The caller's map itself is kept, so later changes to it show through in this request.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
