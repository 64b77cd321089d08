/*
 * Request bean holding a session id, nonce, content string and client info set through setters.
 * Its version starts as "2.0" and nothing here changes it or reads any field back.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.IdCardInfo;

public class ProtocolRequest {

    private String sessionId;
    private String nonce;
    private String content;
    private IdCardInfo clientInfo;
    private String version = "2.0";

    public void setClientInfo(IdCardInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
