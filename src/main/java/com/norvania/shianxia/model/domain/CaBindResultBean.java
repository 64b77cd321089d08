/*
 * Holds one success flag that has a getter but no setter, so it reads false unless deserialization
 * fills it.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class CaBindResultBean extends BaseBean implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
