/*
 * ListView adapter for the foods chosen for one meal inside a DietPlanViewHolder row. setItems
 * copies the given list into items, clearing it first so that null yields an empty list, then
 * refreshes the view. getView reuses convertView through a tagged DietFoodViewHolder and shows the
 * icon, name, per-serving energy, selected weight and the calories for that weight. The calorie
 * figure uses the same formula and truncation as the meal total in DietPlanViewHolder, so the
 * total equals the sum of the row figures.
 */
package app.healthy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.NumberUtil;
import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;

import java.util.ArrayList;
import java.util.List;

public class DietFoodListAdapter extends BaseAdapter {

    /**
     * Never null; setItems refills it in place instead of replacing it.
     */
    private List<HealthySurveyBean.ListBean> items = new ArrayList<>();

    public void setItems(List<HealthySurveyBean.ListBean> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DietFoodViewHolder holder;
        View view = convertView;
        // The first use of a row view inflates the layout and stores its holder as the view tag.
        // Recycled views fetch the holder back, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_healthy_diet_plan_food_list_item, parent, false);
            holder = new DietFoodViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (DietFoodViewHolder) view.getTag();
        }

        ImageLoader request = new ImageLoader(parent.getContext());
        request.load(items.get(position).getExtBean().getPic());
        request.placeholder(R.mipmap.icon_default_placeholder_small);
        request.build().into(holder.iconView);
        holder.nameText.setText(items.get(position).getFoodname());
        // Per-serving text: energy 80 and serving 100 give 80千卡/100克.
        String averageStr = items.get(position).getExtBean().getNengliang()
                .concat("千卡/").concat(items.get(position).getExtBean().getYongliang()).concat("克");
        holder.averageCountText.setText(averageStr);
        // 热量 = 已选克重 / 一份克重 * 一份热量，取整
        String weightStr = "已选".concat(items.get(position).getWeight()).concat("克");
        holder.selectWeightText.setText(weightStr);

        // Calories are selected grams / serving grams × serving kcal, truncated. Weight 150,
        // serving 100 and energy 80 give 120; weight 130, serving 100 and energy 75 give 97.5,
        // shown as 97. The 1.0f factor keeps the division in floating point even when the parsed
        // values are integers.
        float rr = (int) (NumberUtil.parse(items.get(position).getWeight()) * 1.0f / NumberUtil.parse(items.get(position).getExtBean().getYongliang())
                * NumberUtil.parse(items.get(position).getExtBean().getNengliang()));

        String power = (int) rr + "千卡";
        holder.selectPowerText.setText(power);

        return view;
    }

    public static class DietFoodViewHolder {

        ImageView iconView;
        TextView nameText;
        TextView averageCountText;
        TextView selectWeightText;
        TextView selectPowerText;

        DietFoodViewHolder(View view) {
            iconView = view.findViewById(R.id.diet_plan_food_icon);
            nameText = view.findViewById(R.id.diet_plan_food_name);
            averageCountText = view.findViewById(R.id.diet_plan_average_count);
            selectWeightText = view.findViewById(R.id.diet_plan_select_weight);
            selectPowerText = view.findViewById(R.id.diet_plan_select_power);
        }
    }
}
