// Stand-in for the Weibo SDK (share service, not runnable here): a web page for a Weibo post.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
