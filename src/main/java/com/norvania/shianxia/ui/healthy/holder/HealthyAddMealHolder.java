/*
 * Binds one food choice in the add-meal list: loads its picture, shows its name and its
 * getNengliang and getYongliang values, and shows the check icon only while the item is selected.
 */
package com.norvania.shianxia.ui.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class HealthyAddMealHolder extends BaseViewHolder<HealthyFoodList.ListBean> {

    /**
     * One builder per holder, created with the holder's context and reused by every setUpView call
     * with a new load source.
     */
    private ImageLoader.Builder builder = new ImageLoader.Builder(getContext());

    private ImageView ivFoodIcon = (ImageView) findView(R.id.add_meal_food_icon);
    private TextView tvFoodName = (TextView) findView(R.id.add_meal_food_name);
    private TextView tvAverage = (TextView) findView(R.id.add_meal_food_average);
    private ImageView ivSelect = (ImageView) findView(R.id.add_meal_select_icon);

    public HealthyAddMealHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(HealthyFoodList.ListBean item, int position, RecyclerView.Adapter adapter) {
        builder.load(item.getPic())
            .placeHolder(R.mipmap.icon_default_placeholder_small)
            .build()
            .into(ivFoodIcon);
        tvFoodName.setText(item.getName());
        // The values are joined with no separator, e.g. "52" and "100" give "52千卡100克"; a null
        // from either getter throws NullPointerException.
        tvAverage.setText(item.getNengliang().concat("千卡").concat(item.getYongliang().concat("克")));
        ivSelect.setVisibility(item.isSelected()? View.VISIBLE: View.GONE);
    }
}
