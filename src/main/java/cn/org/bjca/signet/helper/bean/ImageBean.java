/*
 * A ResultMessage subtype that adds one image string, readable through getImage.
 */
package cn.org.bjca.signet.helper.bean;

import cn.org.bjca.signet.message.ResultMessage;

public class ImageBean extends ResultMessage {
    private String image;

    public String getImage() {
        return image;
    }
}
