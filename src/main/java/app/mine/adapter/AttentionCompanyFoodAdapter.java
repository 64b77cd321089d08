/*
 * Shows MyAttentionCompanyFoodListBean.RowsBean items using the item_my_attention_food_test
 * layout, the same layout AttentionFoodTestAdapter uses, but with QualifiedFoodHolder to fill it.
 * Taps reach the adapter's item click listener through AttentionCompanyFoodClickListener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.QualifiedFoodHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyFoodListBean;

public class AttentionCompanyFoodAdapter extends BaseRecyclerAdapter<MyAttentionCompanyFoodListBean.RowsBean> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_food_test, parent, false);
        return new QualifiedFoodHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // The listener is rebuilt on every bind so that it carries the position of the item now in
        // the row.
        holder.itemView.setOnClickListener(new AttentionCompanyFoodClickListener(this, position));
    }
}
