/*
 * ListView adapter that lists the foods of one meal, showing each food's image, name, getNengliang
 * and getYongliang values, the selected weight and the calories for that weight. setNewData
 * replaces the contents, and getView reuses row views through a ViewHolder kept in each view's
 * tag.
 */
package com.norvania.shianxia.ui.healthy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;

import java.util.ArrayList;
import java.util.List;

public class HealthyDietPlanFoodListAdapter extends BaseAdapter {

    private List<HealthySurveyBean.ListBean> mData = new ArrayList<>();

    /**
     * Copies the entries into mData instead of keeping the caller's list; passing null leaves the
     * list empty.
     */
    public void setNewData(List<HealthySurveyBean.ListBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Returns null, and getItemId returns 0, for every position, so callers must look up data by
     * position.
     */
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
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in its tag, so findViewById runs
        // only when a row is first inflated.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_healthy_diet_plan_food_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        new ImageLoader.Builder(parent.getContext())
            .load(mData.get(position).getExtBean().getPic())
            .placeHolder(R.mipmap.icon_default_placeholder_small)
            .build()
            .into(holder.foodIcon);
        holder.foodName.setText(mData.get(position).getFoodname());
        String text = mData.get(position).getExtBean().getNengliang()
            .concat("千卡/")
            .concat(mData.get(position).getExtBean().getYongliang())
            .concat("克");
        holder.averageCount.setText(text);
        String paramText = "已选".concat(mData.get(position).getWeight()).concat("克");
        holder.selectWeight.setText(paramText);
        // Calories are weight / getYongliang * getNengliang, truncated by the int cast and then
        // stored as float: weight "150", getYongliang "100" and getNengliang "200" give 300 and
        // the text "300.0千卡". Non-numeric strings throw NumberFormatException; a getYongliang of
        // "0" gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        float cal = (int) (Float.parseFloat(mData.get(position).getWeight()) * 1.0f / Float.parseFloat(mData.get(position).getExtBean().getYongliang()) * Float.parseFloat(mData.get(position).getExtBean().getNengliang()));
        holder.selectPower.setText(cal + "千卡");
        return convertView;
    }

    public static class ViewHolder {
        ImageView foodIcon;
        TextView foodName;
        TextView averageCount;
        TextView selectWeight;
        TextView selectPower;

        ViewHolder(View view) {
            foodIcon = (ImageView) view.findViewById(R.id.diet_plan_food_icon);
            foodName = (TextView) view.findViewById(R.id.diet_plan_food_name);
            averageCount = (TextView) view.findViewById(R.id.diet_plan_average_count);
            selectWeight = (TextView) view.findViewById(R.id.diet_plan_select_weight);
            selectPower = (TextView) view.findViewById(R.id.diet_plan_select_power);
        }
    }
}
