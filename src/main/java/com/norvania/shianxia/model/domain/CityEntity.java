/*
 * Serializable holder for one city's name, key, pinyin, first and cityCode strings. Every accessor
 * reads or replaces its field directly, with no validation or trimming.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

/**
 * The serialization ID is computed by the JVM from the class shape, so adding, removing or
 * renaming a field makes older serialized instances fail to deserialize.
 */
public class CityEntity extends BaseBean implements Serializable {
    private String name;
    private String key;
    private String pinyin;
    private String first;
    private String cityCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
