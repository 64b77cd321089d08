/*
 * Binds MyAttentionFoodTestListBean.RowsBean items to item_my_attention_food_test rows filled by
 * QualifiedFoodViewHolder. Each bind installs an AttentionFoodTestClickListener so that taps
 * report the row's position to the adapter's item click listener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.QualifiedFoodViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodTestListBean;

public class AttentionFoodTestAdapter extends BaseRecyclerAdapter<MyAttentionFoodTestListBean.RowsBean> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_food_test, parent, false);
        return new QualifiedFoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // Setting a fresh listener on every bind keeps the reported position in step with the item
        // the row now shows.
        holder.itemView.setOnClickListener(new AttentionFoodTestClickListener(this, position));
    }
}
