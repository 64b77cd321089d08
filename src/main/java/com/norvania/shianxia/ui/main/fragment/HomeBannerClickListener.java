/*
 * Opens a tapped home banner's link in CommonWebActivity, passing the address as the "url" extra.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.norvania.commonlib.widget.banner.BannerBean;
import com.norvania.commonlib.widget.banner.UGCBanner;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

/**
 * <p> 首页轮播图点击监听 </p>
 */

class HomeBannerClickListener implements UGCBanner.OnBannerClickListener {

    private final HomeFragment_1 fragment;

    HomeBannerClickListener(HomeFragment_1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(BannerBean data) {
        // Banners whose link is null or empty are ignored, so a picture-only banner does nothing
        // when tapped. HomeBannerLoadCallback fills the link from each roll item's url.
        if (!TextUtils.isEmpty(data.getLink())) {
            Intent intent = new Intent(fragment.getActivity(), CommonWebActivity.class);
            intent.putExtra("url", data.getLink());
            fragment.startActivity(intent);
        }
    }

}
