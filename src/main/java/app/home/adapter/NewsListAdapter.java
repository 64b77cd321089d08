/*
 * Picks a banner row or one of three news layouts for a mixed list of beans. getItemViewType maps
 * a NewsBannerBean to 0 and a NewsBean's type string "1", "2" or "3" to 1-3; any other string or
 * bean falls back to layout 1. Each bind attaches a NewsItemClickListener that holds the position
 * at bind time.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.comment.BannerViewHolder;
import app.news.comment.NewsTypeOneViewHolder;
import app.news.comment.NewsTypeThreeViewHolder;
import app.news.comment.NewsTypeTwoViewHolder;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsBannerBean;
import com.norvania.shianxia.model.domain.NewsListBean;

public class NewsListAdapter extends BaseRecyclerAdapter<BaseBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(dataList.get(position), position, this);
        // A new listener replaces the old one on each bind, so a rebound row reports its new
        // position.
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, position));
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof NewsBannerBean) {
            return 0; // banner
        } else if (dataList.get(position) instanceof NewsListBean.NewsBean) {
            // Switching on a String requires a non-null type; an unknown type string uses the
            // type-1 layout.
            switch (((NewsListBean.NewsBean)dataList.get(position)).getType()) {
                case "1": return 1;
                case "2": return 2;
                case "3": return 3;
                default:
                    return 1;
            }
        }
        // Beans of any other class also use the type-1 layout.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0: { // banner
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_view_holder_banner, parent, false);
                return new BannerViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_1, parent, false);
                return new NewsTypeOneViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_2, parent, false);
                return new NewsTypeTwoViewHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_3, parent, false);
                return new NewsTypeThreeViewHolder(view);
            }
        }
        // Fallback for a view type outside 0-3, which getItemViewType does not return.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_1, parent, false);
        return new NewsTypeOneViewHolder(view);
    }
}
