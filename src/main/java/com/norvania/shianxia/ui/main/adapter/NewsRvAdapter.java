/*
 * Feeds the home article list, which mixes a banner item with articles drawn in three layouts.
 * getItemViewType picks a layout constant from the item's class and, for articles, from the
 * article's type string. onCreateViewHolder maps that constant to a layout file and holder class.
 * onBindViewHolder fills the holder and wires row clicks to the inherited onItemClickListener.
 */
package com.norvania.shianxia.ui.main.adapter;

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
import com.norvania.shianxia.ui.main.holder.HomeVHNewsBanner;
import com.norvania.shianxia.ui.main.holder.HomeVHNewsType1;
import com.norvania.shianxia.ui.main.holder.HomeVHNewsType2;
import com.norvania.shianxia.ui.main.holder.HomeVHNewsType3;

/**
 * 首页文章列表适配器
 */
public class NewsRvAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    @Override
    public int getItemViewType(int position) {
        // 根据实体类的不同，返回不同的布局类型
        int viewType;
        // A NewsBannerBean always takes the banner layout; it is checked before the article case.
        if (mData.get(position) instanceof NewsBannerBean) {
            // 轮播图
            viewType = TYPE_BANNER;
        } else if (mData.get(position) instanceof NewsListBean.NewsBean) {
            // 根据文章类型返回不同的布局
            switch (((NewsListBean.NewsBean) mData.get(position)).getType()) {
                // The article's type string selects the layout: "1" no picture, "2" one picture,
                // "3" several. For example, type "2" gives TYPE_ONE_PICTURE, which
                // onCreateViewHolder turns into a HomeVHNewsType2.
                case "1":
                    // 无图模式
                    viewType = TYPE_NO_PICTURE;
                    break;
                case "2":
                    // 单图模式
                    viewType = TYPE_ONE_PICTURE;
                    break;
                case "3":
                    // 多图模式
                    viewType = TYPE_MORE_PICTURE;
                    break;
                // Any other type string falls back to the no-picture layout instead of failing.
                default:
                    // 默认无图
                    viewType = TYPE_NO_PICTURE;
                    break;
            }
        } else {
            // 默认无图
            viewType = TYPE_NO_PICTURE;
        }
        return viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 根据实体类的不同，返回不同的ViewHolder
        BaseViewHolder viewHolder;
        // Each constant pairs with exactly one layout file and holder class. The default branch
        // repeats the no-picture pairing so that an unknown type still yields a holder.
        switch (viewType) {
            case TYPE_BANNER:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_view_holder_banner, viewGroup, false);
                viewHolder = new HomeVHNewsBanner(view);
                break;
            case TYPE_NO_PICTURE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_news_type_1, viewGroup, false);
                viewHolder = new HomeVHNewsType1(view);
                break;
            case TYPE_ONE_PICTURE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_news_type_2, viewGroup, false);
                viewHolder = new HomeVHNewsType2(view);
                break;
            case TYPE_MORE_PICTURE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_news_type_3, viewGroup, false);
                viewHolder = new HomeVHNewsType3(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_news_type_1, viewGroup, false);
                viewHolder = new HomeVHNewsType1(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // 为viewHolder填充数据
        viewHolder.setUpView(mData.get(i), i, this);
        // A new listener is set on every bind. It reports the position i passed to that bind, and
        // the null check runs at click time, so a listener set after binding still receives
        // clicks.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

    //    ----------------------------------------- 布局类型 -----------------------------------------------

    /**
     * 无图
     */
    private static final int TYPE_NO_PICTURE = 1;
    /**
     * 单图
     */
    private static final int TYPE_ONE_PICTURE = 2;
    /**
     * 多图
     */
    private static final int TYPE_MORE_PICTURE = 3;
    /**
     * 轮播图
     */
    private static final int TYPE_BANNER = 0;

}
