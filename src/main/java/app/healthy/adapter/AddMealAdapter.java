/*
 * Recycler adapter for the add-meal food picker. It inflates item_healthy_add_meal into an
 * AddMealViewHolder, and on each bind it fills the row and installs a listener that reports the
 * row position to the adapter's onItemClickListener.
 */
package app.healthy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.healthy.holder.AddMealViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;

public class AddMealAdapter extends BaseRecyclerAdapter<HealthyFoodList.ListBean> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HealthyFoodList.ListBean item = dataList.get(position);
        holder.bindData(item, position, this);
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position rather than the one it was first bound at.
        holder.itemView.setOnClickListener(new AddMealClickListener(this, position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_healthy_add_meal, parent, false);
        return new AddMealViewHolder(view);
    }
}
