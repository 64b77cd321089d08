/*
 * Shows one RecyclerView list of mixed rows and picks each row's layout and holder from the
 * runtime type of its bean: a FoodCheckResultBean becomes a result cell, and any other bean a
 * recommendation cell. setData replaces all rows and setRecommendList appends after them, so
 * calling setData after setRecommendList drops the recommendations. Binding is left to each
 * holder's bindData, which is also handed this adapter.
 */
package app.food.check.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果页列表：查询到的食品 (FoodCheckResultViewHolder)，其后是推荐的食品 (FoodCheckRecommendViewHolder)
 */
public class FoodResultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_RECOMMEND = 2;

    private final List<BaseBean> items = new ArrayList<>();

    /**
     * Replaces all rows.
     */
    public void setData(List<? extends BaseBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the recommended foods after the current rows. A null list changes nothing.
     */
    public void setRecommendList(List<BaseBean> list) {
        if (list != null) {
            // Nothing is cleared first, so calling this twice shows the recommendations twice.
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        // Positions at or past the end are ignored.
        if (position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a FoodCheckResultBean, a null row included, gets the recommendation
        // layout.
        return items.get(position) instanceof FoodCheckResultBean ? TYPE_RESULT : TYPE_RECOMMEND;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_RESULT) {
            View view = inflater.inflate(R.layout.item_food_check_find, parent, false);
            return new FoodCheckResultViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_home_food_safety_qualifity, parent, false);
        return new FoodCheckRecommendViewHolder(view);
    }

    /**
     * bindData is called through the raw BaseViewHolder type, which hides the bean type and needs
     * the unchecked warning suppressed.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(items.get(position), position, this);
    }
}
