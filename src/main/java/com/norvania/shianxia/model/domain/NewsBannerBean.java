/*
 * Wraps one list of banner entries, which is stored and returned by reference and is null until
 * set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewsBannerBean extends BaseBean implements Serializable {
    /**
     * The full class name ties this list to the BannerBean of
     * com.norvania.commonlib.widget.banner.
     */
    private List<com.norvania.commonlib.widget.banner.BannerBean> bannerList;

    public List<com.norvania.commonlib.widget.banner.BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<com.norvania.commonlib.widget.banner.BannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
