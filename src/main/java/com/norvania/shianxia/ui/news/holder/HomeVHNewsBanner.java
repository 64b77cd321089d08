/*
 * Shows the news banner carousel at the top of a list and opens a news detail screen when a slide
 * is tapped. Setup runs only on the first bind of this holder. Later binds, even with a different
 * NewsBannerBean, leave the banner as it was, so the carousel is not restarted each time the row
 * is rebound.
 */
package com.norvania.shianxia.ui.news.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.commonlib.widget.banner.BannerBean;
import com.norvania.commonlib.widget.banner.UGCBanner;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsBannerBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;

public class HomeVHNewsBanner extends BaseViewHolder<NewsBannerBean> {
    private UGCBanner banner;
    /**
     * Cleared after the first bind; while it is false, setUpView does nothing.
     */
    private boolean mFirstLoad = true;

    public HomeVHNewsBanner(View itemView) {
        super(itemView);
        banner = (UGCBanner) findView(R.id.home_banner);
    }

    @Override
    public void setUpView(NewsBannerBean newsBannerBean, int position, RecyclerView.Adapter adapter) {
        if (mFirstLoad) {
            // An empty list hides the whole banner instead of starting an empty carousel.
            if (newsBannerBean.getBannerList().isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.play(newsBannerBean.getBannerList());
            }

            banner.setOnBannerClickListener(new UGCBanner.OnBannerClickListener() {
                @Override
                public void onBannerClick(BannerBean bannerData) {
                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    // The id is sent as a string, so id 42 becomes "42". The title, news_type 1
                    // and the slide's link go along with it.
                    intent.putExtra("id", "" + bannerData.getId());
                    intent.putExtra("title", bannerData.getTitle());
                    intent.putExtra("news_type", 1);
                    intent.putExtra("url", bannerData.getLink());
                    getContext().startActivity(intent);
                }
            });
            mFirstLoad = false;
        }
    }
}
