/*
 * Binds one food of the add-meal picker: it loads the picture with a small placeholder, shows the
 * name and per-serving energy and weight, and shows the check icon only for selected foods.
 * Tapping the picture opens the food detail screen. Row selection is handled by the adapter's
 * listener on itemView, so tapping the icon and tapping the rest of the row do different things.
 */
package app.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;

public class AddMealViewHolder extends BaseViewHolder<HealthyFoodList.ListBean> {

    private ImageView iconView = findView(R.id.add_meal_food_icon);
    private TextView nameText = findView(R.id.add_meal_food_name);
    private TextView averageText = findView(R.id.add_meal_food_average);
    private ImageView selectIconView = findView(R.id.add_meal_select_icon);
    /**
     * One loader per holder, reused across binds; load and placeholder are set again before each
     * build.
     */
    private ImageLoader imageRequest = new ImageLoader(getContext());

    public AddMealViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HealthyFoodList.ListBean item, int position, RecyclerView.Adapter adapter) {
        imageRequest.load(item.getPic());
        imageRequest.placeholder(R.mipmap.icon_default_placeholder_small);
        imageRequest.build().into(iconView);
        nameText.setText(item.getName());
        averageText.setText(item.getNengliang().concat("千卡").concat(item.getYongliang().concat("克")));
        selectIconView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        iconView.setOnClickListener(new FoodDetailClickListener(this, item));
    }
}
