package cn.org.bjca.signet.message;

/**
 * 设备激活应答：用户标识、访问令牌、应用策略与证书列表
 */
public class ActiveDeviceResponse extends ResultMessage {
    private String msspId;
    private String accessToken;
    private String policy;
    private String certListJson;

    public String getMsspId() {
        return msspId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPolicy() {
        return policy;
    }

    public String getCertListJson() {
        return certListJson;
    }
}
