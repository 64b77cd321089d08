/*
 * Wraps a single wishid string in a serializable bean. It stays null until the setter or
 * deserialization fills it.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class CollectUnitResultBean extends BaseBean implements Serializable {
    private String wishid;

    public String getWishid() {
        return wishid;
    }

    public void setWishid(String wishid) {
        this.wishid = wishid;
    }
}
