/*
 * Shows the banner carousel in the news list header, starting playback and attaching the click
 * listener only on this holder's first bind.
 */
package app.news.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.commonlib.widget.banner.UGCBanner;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsBannerBean;

/**
 * 类说明：banner View
 */
public class BannerViewHolder extends BaseViewHolder<NewsBannerBean> {
    private UGCBanner banner;

    /**
     * Cleared after the first bind. Later binds leave the banner as it is, even with a different
     * list, so a refresh that delivers new banners to the same holder does not replay them.
     */
    private boolean firstBind = true;

    public BannerViewHolder(View itemView) {
        super(itemView);
        banner = (UGCBanner) findView(R.id.home_banner);
    }

    @Override
    public void bindData(NewsBannerBean data, int adapterPosition, RecyclerView.Adapter adapter) {
        if (firstBind) {
            if (data.getBannerList().isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.play(data.getBannerList());
            }
            banner.setOnBannerClickListener(new BannerClickListener(this));
            firstBind = false;
        }
    }
}
