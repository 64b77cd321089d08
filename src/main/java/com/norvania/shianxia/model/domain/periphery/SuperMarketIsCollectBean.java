/*
 * Holds a single boolean, is_collect, read through isIs_collect, which is false until
 * setIs_collect stores true.
 */
package com.norvania.shianxia.model.domain.periphery;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class SuperMarketIsCollectBean extends BaseBean implements Serializable {
    private boolean is_collect;

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }
}
