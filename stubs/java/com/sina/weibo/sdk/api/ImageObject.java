// Stand-in for the Weibo SDK (share service, not runnable here): a local image for a Weibo post.
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
    public String imagePath;
}
