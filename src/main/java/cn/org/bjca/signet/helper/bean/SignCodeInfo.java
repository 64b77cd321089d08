package cn.org.bjca.signet.helper.bean;

/**
 * 签名码内容：类型 (SignData / SignDocu) 与编号
 */
public class SignCodeInfo {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
