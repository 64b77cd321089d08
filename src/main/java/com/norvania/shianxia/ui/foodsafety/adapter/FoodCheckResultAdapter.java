/*
 * Mixes two kinds of rows in one RecyclerView. getItemViewType picks the kind from the item's
 * class: FoodCheckResultBean items get the find layout and FoodCheckVHFind, and any other BaseBean
 * gets the food safety item layout and FoodCheckVHRecommend. Binding then hands the item to
 * whichever holder was created.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.foodsafety.holder.FoodCheckVHFind;
import com.norvania.shianxia.ui.foodsafety.holder.FoodCheckVHRecommend;

import java.util.List;

public class FoodCheckResultAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    private final int TYPE_FIND = 1;
    private final int TYPE_FOOD_RECOMMEND = 3;

    /**
     * Appends after the rows already present and redraws everything; null changes nothing.
     */
    public void setRecommendList(List<BaseBean> result) {
        if (result != null) {
            items.addAll(result);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: one FoodCheckResultBean followed by two other beans yields types 1, 3, 3.
        if (items.get(position) instanceof FoodCheckResultBean) {
            return TYPE_FIND;
        } else {
            return TYPE_FOOD_RECOMMEND;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FIND: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_check_find, parent, false);
                return new FoodCheckVHFind(view);
            }
            case TYPE_FOOD_RECOMMEND: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_food_safety_qualifity, parent, false);
                return new FoodCheckVHRecommend(view);
            }
        }
        // Reached only for a type other than 1 or 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setUpView(items.get(position), position, this);
    }
}
