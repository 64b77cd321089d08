/*
 * Read-only pair of an image type and its Base64 data. No code in the class assigns either field.
 */
package cn.org.bjca.signet.bean;

public class ImageBean {
    /**
     * /图片类型
     */
    private String imageType;
    /**
     * /图片的base64
     */
    private String imageData;

    public String getImageType() {
        return imageType;
    }

    public String getImageData() {
        return imageData;
    }
}
