/*
 * Binds MyWishListBean.ListBean items to item_my_wish rows through WishViewHolder, and routes row
 * taps through WishClickListener to the adapter's item click listener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.WishViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishListBean;

/**
 * description: 我的心愿适配器
 */
public class MyWishAdapter extends BaseRecyclerAdapter<MyWishListBean.ListBean>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is used by MyWishAltAdapter; only the holder that fills it differs.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wish, parent, false);
        return new WishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // A fresh listener on each bind keeps the tapped position matched to the wish now in this
        // row.
        holder.itemView.setOnClickListener(new WishClickListener(this, position));
    }

}
