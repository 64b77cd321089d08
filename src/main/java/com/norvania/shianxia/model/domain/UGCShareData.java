/*
 * Holds five text values, title, des, url, imgUrl and post_id, each with a getter and setter and
 * no validation.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class UGCShareData extends BaseBean implements Serializable {
    private String title;
    private String des;
    private String url;
    /**
     * The image link is kept apart from url; the two are set independently and neither is derived
     * from the other.
     */
    private String imgUrl;
    /**
     * A text id, null until set.
     */
    private String post_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }
}
