/*
 * Lists inspection items in a RecyclerView, using the same row layout as
 * FoodCheckInspectionDetailAdapter. ProjectHolder finds its four text views once when it is
 * created. On each bind it fills the name, standard and value, and turns the numeric result into a
 * coloured label.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckAllProjectBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class FoodCheckAllProjectAdapter extends BaseRecyclerViewAdapter<FoodCheckAllProjectBean.RowsBean> {
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_check_inspection_detail, parent, false);
        return new ProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Unlike several other list adapters here, binding sets no click listener on the row.
        holder.setUpView(items.get(position), position, this);
    }

    public static class ProjectHolder extends BaseViewHolder<FoodCheckAllProjectBean.RowsBean> {
        TextView itemName;
        TextView itemStandard;
        TextView itemTestValue;
        TextView itemTestResult;

        /**
         * The views are found once here and kept in fields, so binding doesn't search the layout
         * again.
         */
        ProjectHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.inspection_item_name);
            itemStandard = (TextView) itemView.findViewById(R.id.inspection_item_standard);
            itemTestValue = (TextView) itemView.findViewById(R.id.inspection_item_test_value);
            itemTestResult = (TextView) itemView.findViewById(R.id.inspection_item_test_result);
        }

        @Override
        public void setUpView(FoodCheckAllProjectBean.RowsBean item, int position, RecyclerView.Adapter adapter) {
            // Unlike FoodCheckInspectionDetailAdapter, standard and value are shown as received,
            // without turning &lt; and &gt; into < and >.
            itemName.setText(item.getItem_name());
            itemStandard.setText(item.getTest_standard());
            itemTestValue.setText(item.getTest_value());

            // 0 shows 不合格 (failed) in yellow, 1 shows 合格 (passed) in green, and any other value,
            // such as 2 or -1, shows 检验中 (in testing) in color_666. Each branch sets both text and
            // colour, because a reused row keeps its previous colour otherwise.
            if (item.getTest_result() == 0) {
                itemTestResult.setText("不合格");
                itemTestResult.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
            } else if (item.getTest_result() == 1) {
                itemTestResult.setText("合格");
                itemTestResult.setTextColor(getContext().getResources().getColor(R.color.color_green));
            } else {
                itemTestResult.setText("检验中");
                itemTestResult.setTextColor(getContext().getResources().getColor(R.color.color_666));
            }
        }
    }
}
