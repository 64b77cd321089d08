/*
 * Request for a seal operation that bundles an app id, a session id, user info as a NamedValue, a
 * SignRequest and seal details as an IdCardInfo. Version is fixed at "2.0". signInfo and userInfo
 * can be read back; the remaining fields are write-only.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.IdCardInfo;
import cn.org.bjca.signet.helper.bean.NamedValue;
import cn.org.bjca.signet.helper.bean.SignRequest;

public class SealRequest {
    private String appId;

    private NamedValue userInfo;

    private String sessionId;

    /**
     * This is the helper.bean SignRequest imported above, not the message package's SignRequest
     * class of the same name.
     */
    private SignRequest signInfo;
    private IdCardInfo sealInfo;

    private String version = "2.0";

    public SignRequest getSignInfo() {
        return signInfo;
    }

    public void setSealInfo(IdCardInfo sealInfo) {
        this.sealInfo = sealInfo;
    }

    public void setSignInfo(SignRequest signInfo) {
        this.signInfo = signInfo;
    }

    public void setUserInfo(NamedValue userInfo) {
        this.userInfo = userInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public NamedValue getUserInfo() {
        return userInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
