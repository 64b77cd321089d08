/*
 * Feeds a supermarket detail list that mixes header items with product items. getItemViewType
 * gives 1 to SuperMarketDetailBean entries and 2 to everything else, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder hands each item, its position and this
 * adapter to the holder. showRate lets a holder pass a rating on to the hosting activity.
 */
package app.periphery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.periphery.supermarket.ProductHolder;
import app.periphery.supermarket.SuperMarketHolder;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;
import com.norvania.shianxia.ui.periphery.activity.SuperMarketDetailActivity;

public class SuperMarketDetailAdapter extends BaseRecyclerAdapter<BaseBean> {

    private Context context;

    public String title;

    public SuperMarketDetailAdapter(Context context, String mtitle) {
        this.context = context;
        this.title = mtitle;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(dataList.get(position), position, this);
    }

    /**
     * The stored context is cast here, so this only works when the adapter was built with a
     * SuperMarketDetailActivity; any other Context throws ClassCastException.
     */
    public void showRate(float rate) {
        ((SuperMarketDetailActivity) context).submitScore(rate);

    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof SuperMarketDetailBean) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets a product holder, which covers the second value
        // getItemViewType can return.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_surper_market_detail_header, parent, false);
            BaseViewHolder holder = new SuperMarketHolder(itemView);
            return holder;
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_periphery_product, parent, false);
            BaseViewHolder holder = new ProductHolder(itemView);
            return holder;
        }
    }
}
