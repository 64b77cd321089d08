/*
 * Holds one page of the banner carousel as four plain strings with a getter and setter each;
 * UGCBanner loads the picture from getPic and hands the whole bean to its click listener.
 */
package com.norvania.commonlib.widget.banner;

import java.io.Serializable;

/**
 * 轮播图的一页：图片地址、标题、点击打开的链接。
 */
public class BannerBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
