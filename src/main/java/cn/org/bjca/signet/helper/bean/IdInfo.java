package cn.org.bjca.signet.helper.bean;

/**
 * 页面提交的身份信息
 */
public class IdInfo {
    private String name;
    private String idNumber;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
