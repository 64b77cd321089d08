/*
 * Row holder for a followed food. It finds its name, company and time views once, at construction.
 * Each bind fills those views from the item and sets a fresh AttentionCancelClickListener on the
 * row's cancel view, carrying this holder, the item and the adapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import app.util.DateUtils;

public class AttentionFoodViewHolder extends BaseViewHolder<MyAttentionFoodListBean.ListBean> {
    private TextView attentionFoodName;
    private TextView attentionTime;
    private TextView attentionCompanyName;

    public AttentionFoodViewHolder (View itemView) {
        super(itemView);
        attentionFoodName = (TextView) findView(R.id.food_attention_food_name);
        attentionCompanyName = (TextView) findView(R.id.food_attention_company_name);
        attentionTime = (TextView) findView(R.id.food_attention_time);

    }

    @Override
    public void bindData(MyAttentionFoodListBean.ListBean pData, int position, RecyclerView.Adapter viewHolder) {
        attentionFoodName.setText(pData.getFood_name());
        attentionCompanyName.setText(pData.getCompany_name());
        // create_time is a string of epoch seconds; it is parsed and multiplied by 1000 to give
        // the milliseconds DateUtils takes, e.g. "1500000000" becomes 1500000000000L. A null or
        // non-numeric value throws NumberFormatException here.
        attentionTime.setText(DateUtils.formatTime(Long.parseLong(pData.getCreate_time()) * 1000));
        // The cancel view is looked up on every bind, not cached. Its listener is replaced each
        // time, so a recycled row always cancels the item it currently shows.
        View cancelAttention = itemView.findViewById(R.id.qualified_food_cancel_attention);
        cancelAttention.setOnClickListener(new AttentionCancelClickListener(this, pData, viewHolder));
    }


}
