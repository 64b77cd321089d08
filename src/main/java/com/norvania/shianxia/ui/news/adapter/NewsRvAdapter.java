/*
 * Lays out the news feed, picking a banner row or one of three news row layouts for each item and
 * reporting row taps by position. getItemViewType maps each item to a type constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder and wires its click. Anything unrecognised falls back to the no-picture row.
 */
package com.norvania.shianxia.ui.news.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsBannerBean;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.news.holder.HomeVHNewsBanner;
import com.norvania.shianxia.ui.news.holder.HomeVHNewsType1;
import com.norvania.shianxia.ui.news.holder.HomeVHNewsType2;
import com.norvania.shianxia.ui.news.holder.HomeVHNewsType3;

public class NewsRvAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    /**
     * These constants are the view types that both getItemViewType and onCreateViewHolder switch
     * on, so the two methods must stay in step.
     */
    private static final int TYPE_BANNER = 0;
    // 无图
    private static final int TYPE_NO_PICTURE = 1;
    // 1张图
    private static final int TYPE_ONE_PICTURE = 2;
    // 多图
    private static final int TYPE_MORE_PICTURE = 3;

    public NewsRvAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NewsBannerBean) {
            return TYPE_BANNER;
        } else if (items.get(position) instanceof NewsListBean.NewsBean){
            // The news bean's type string picks the layout by picture count: "1" none, "2" one,
            // "3" several. Any other string, and any item that is neither a banner nor a news
            // bean, reaches the final return, so type "4" renders as a no-picture row.
            switch (((NewsListBean.NewsBean) items.get(position)).getType()) {
                case "1":
                    return TYPE_NO_PICTURE;
                case "2":
                    return TYPE_ONE_PICTURE;
                case "3":
                    return TYPE_MORE_PICTURE;
            }
        }
        return TYPE_NO_PICTURE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_view_holder_banner, parent, false);
                return new HomeVHNewsBanner(view);
            case TYPE_NO_PICTURE:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_1, parent, false);
                return new HomeVHNewsType1(view1);
            case TYPE_ONE_PICTURE:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_2, parent, false);
                return new HomeVHNewsType2(view2);
            case TYPE_MORE_PICTURE:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_3, parent, false);
                return new HomeVHNewsType3(view3);
            default:
                // Covers view types outside the four constants with the same layout and holder as
                // TYPE_NO_PICTURE.
                View viewD = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news_type_1, parent, false);
                return new HomeVHNewsType1(viewD);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setUpView(items.get(position), position, this);
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to; with no listener registered a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
