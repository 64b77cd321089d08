// Stand-in for the WeChat OpenSDK (share service, not runnable here): a local image to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    @Override
    public int type() {
        return TYPE_IMAGE;
    }
}
