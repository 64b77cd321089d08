// Stand-in for the Weibo SDK (share service, not runnable here): one Weibo post made of text, image and page.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
