/*
 * Binds MyAttentionCompanyListBean.ListBean items to rows inflated from item_my_attention_company
 * and filled by AttentionCompanyHolder. Each bind attaches an AttentionCompanyClickListener that
 * reports the row's position to the adapter's item click listener.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.AttentionCompanyHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;

public class AttentionCompanyAdapter extends BaseRecyclerAdapter<MyAttentionCompanyListBean.ListBean> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_attention_company, parent, false);
        return new AttentionCompanyHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // The listener is replaced on each bind, so the position it carries always matches the
        // item just bound to this row.
        holder.itemView.setOnClickListener(new AttentionCompanyClickListener(this, position));
    }
}
