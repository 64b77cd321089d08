/*
 * Request bean whose setters store their arguments as given. setClientInfo fills clientInfoBean,
 * while setSignData fills the String field clientInfo.
 */
package cn.org.bjca.signet.message;

import cn.org.bjca.signet.helper.bean.IdCardInfo;

public class SignRequest2 {

    private String clientInfo;
    private String signature;
    private IdCardInfo clientInfoBean;

    public void setClientInfo(IdCardInfo clientInfo) {
        this.clientInfoBean = clientInfo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignData(String signData) {
        this.clientInfo = signData;
    }
}
