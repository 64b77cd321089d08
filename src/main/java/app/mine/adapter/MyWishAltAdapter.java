/*
 * Shows the same MyWishListBean.ListBean data and item_my_wish layout as MyWishAdapter, but fills
 * rows with FoodWishViewHolder. Taps go through WishAltClickListener to the adapter's item click
 * listener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.FoodWishViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishListBean;

/**
 * description: 我的心愿适配器
 */
public class MyWishAltAdapter extends BaseRecyclerAdapter<MyWishListBean.ListBean>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wish, parent, false);
        return new FoodWishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // Rebuilt on every bind so that the position it reports follows the row's current item.
        holder.itemView.setOnClickListener(new WishAltClickListener(this, position));
    }

}
