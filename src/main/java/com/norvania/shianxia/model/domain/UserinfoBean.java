/*
 * Holds a user's uid, name, avatar link and an integer expert marker, each with a getter and
 * setter.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class UserinfoBean extends BaseBean implements Serializable {
    /**
     * Unlike the string ids in the other beans of this package, uid is an int, so an unset user
     * reads 0.
     */
    private int uid;
    private String name;
    private String avatar;
    private int expert;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }
}
