/*
 * Read-only result bean for one seal, holding its type, Base64 image and id. Nothing in the class
 * assigns the fields, so unset ones come back null.
 */
package cn.org.bjca.signet.bean;

/**
 * 返回
 */
public class SealBean {

    /**
     * 印章类型
     */
    private String sealType;
    /**
     * 印章图片的base64
     */
    private String sealImage;
    /**
     * /印章ID
     */
    private String sealId;

    public String getSealType() {
        return sealType;
    }

    public String getSealImage() {
        return sealImage;
    }

    public String getSealId() {
        return sealId;
    }
}
