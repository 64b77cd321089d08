/*
 * Wraps a list of picture entries, each with a small and an original link. The setter keeps the
 * caller's own list rather than a copy.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsDetailPicListBean extends BaseBean implements Serializable {
    private List<PicsBean> pics;

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
