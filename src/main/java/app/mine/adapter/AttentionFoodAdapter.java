/*
 * Fills rows from item_my_attention_food with MyAttentionFoodListBean.ListBean data through
 * AttentionFoodViewHolder. Each bind also hooks up an AttentionFoodClickListener, which hands the
 * tapped position to the adapter's item click listener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.AttentionFoodViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;

public class AttentionFoodAdapter extends BaseRecyclerAdapter<MyAttentionFoodListBean.ListBean>{
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_food, parent, false);
        return new AttentionFoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Data is bound before the listener is set; the listener is replaced on each bind so that
        // it carries the current position.
        holder.bindData(dataList.get(position), position, this);
        //点击事件
        holder.itemView.setOnClickListener(new AttentionFoodClickListener(this, position));
    }

}
