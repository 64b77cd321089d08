// Stand-in for the Weibo SDK (share service, not runnable here): fields common to shared objects.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String title;
    public String description;
    public byte[] thumbData;
}
