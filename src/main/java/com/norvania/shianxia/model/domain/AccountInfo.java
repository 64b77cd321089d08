/*
 * Serializable account record holding the user id, login token and profile fields, with a getter
 * and a setter for each. It has no logic of its own. Numeric fields default to 0 and text fields
 * to null until they are set. Because the class is Serializable, serializing an instance also
 * writes its token.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

/**
 * A serialized copy carries every field below, including the token.
 */
public class AccountInfo extends BaseBean implements Serializable {
    private int uid;
    /**
     * Stored as given, with no check for empty or expired values.
     */
    private String token;
    private String name;
    private String avatar;
    private String mobilephone;
    /**
     * Kept as a plain int; the class does not restrict its values.
     */
    private int gender;
    /**
     * Kept as text; the class enforces no date format.
     */
    private String birthday;
    private String desc;
    /**
     * Height and weight are strings, so any arithmetic needs parsing by the caller.
     */
    private String height;
    private String weight;
    private int score;
    /**
     * An int flag-like field, stored without range checks.
     */
    private int expert;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }
}
