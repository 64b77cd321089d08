/*
 * Holds one news item's detail: a text id, an integer type, a link and a comment count. Each value
 * has a plain getter and setter with no checks on it.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class NewsDetailBean extends BaseBean implements Serializable {
    private String id;
    private int newsType;
    private String url;
    /**
     * The comment count is kept as text and stays null until set, so callers must handle null
     * before parsing it.
     */
    private String comment_nums;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(String comment_nums) {
        this.comment_nums = comment_nums;
    }
}
