/*
 * Holds two links for one picture, a small one and an original one. Each is set on its own, so
 * either may be null when only the other was set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class PicsBean extends BaseBean implements Serializable {
    private String small;
    private String original;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
