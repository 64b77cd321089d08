/*
 * Turns the home banner response into BannerBean entries and starts the fragment's banner playing
 * them.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.widget.banner.BannerBean;
import com.norvania.shianxia.model.domain.HomeBannerListBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * <p> 首页轮播图回调 </p>
 */

class HomeBannerLoadCallback implements Action1<HomeBannerListBean> {

    final HomeFragment_1 fragment;

    HomeBannerLoadCallback(HomeFragment_1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(HomeBannerListBean data) {
        List<BannerBean> bannerBeans = new ArrayList<>();
        // Each roll entry becomes one bean in the same order, with its pic as the picture and its
        // url as the link. For example, three roll entries give three slides, and the second slide
        // opens the second entry's url.
        for (int i = 0; i < data.getRoll().size(); i++) {
            BannerBean bean = new BannerBean();
            bean.setPic(data.getRoll().get(i).getPic());
            bean.setLink(data.getRoll().get(i).getUrl());
            bannerBeans.add(bean);
        }
        fragment.bannerView.play(bannerBeans);
    }

}
