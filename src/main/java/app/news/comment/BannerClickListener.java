/*
 * Opens NewsDetailActivity for a tapped banner, passing its id, title, link as url and news_type
 * 1, using the owning holder's context.
 */
package app.news.comment;

import android.content.Intent;

import com.norvania.commonlib.widget.banner.BannerBean;
import com.norvania.commonlib.widget.banner.UGCBanner;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;

/**
 * 类说明：banner 点击监听
 */
class BannerClickListener implements UGCBanner.OnBannerClickListener {
    final BannerViewHolder holder;

    BannerClickListener(BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBannerClick(BannerBean data) {
        Intent intent = new Intent(holder.getContext(), NewsDetailActivity.class);
        // Appending "" turns the id into a String extra, whatever type getId returns.
        intent.putExtra("id", data.getId() + "");
        intent.putExtra("title", data.getTitle());
        intent.putExtra("news_type", 1);
        intent.putExtra("url", data.getLink());
        holder.getContext().startActivity(intent);
    }
}
