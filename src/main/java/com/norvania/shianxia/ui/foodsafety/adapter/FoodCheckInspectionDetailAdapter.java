/*
 * Shows inspection items in a plain list view. Each row's four text views are found once and
 * stored as the view's tag, then refilled on every getView. setNewData replaces the rows with a
 * copy of the given list, and appendItems adds to that copy; both redraw the whole list. The
 * standard and value text have &lt; and &gt; decoded before display, and the numeric result
 * becomes a coloured label.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckAllProjectBean;

import java.util.ArrayList;
import java.util.List;

public class FoodCheckInspectionDetailAdapter extends BaseAdapter {
    /**
     * Starts empty and is never reassigned, so getCount works before any data arrives.
     */
    private List<FoodCheckAllProjectBean.RowsBean> mData = new ArrayList<>();

    public void setNewData(List<FoodCheckAllProjectBean.RowsBean> datas) {
        // Clearing first and then copying means later changes to the caller's list don't reach the
        // adapter; a null argument leaves the list empty.
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }


    /**
     * Appends rows after the current ones. A null argument changes nothing.
     */
    public void appendItems(List<FoodCheckAllProjectBean.RowsBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here; rows are read only from mData inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_check_inspection_detail, parent, false);
            holder = new ViewHolder(convertView);

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            // Relies on every recycled view having come from this method, so its tag is a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(mData.get(position).getItem_name());

        // getTest_standard and getTest_value must return non-null strings, since contains is
        // called on them.
        String ss_standard = mData.get(position).getTest_standard();
        // Only these two HTML entities are decoded. For example, "&lt;0.01" becomes "<0.01" and
        // "&gt;5" becomes ">5". Other entities stay as they are.
        if (ss_standard.contains("&lt;")) {
            ss_standard = ss_standard.replace("&lt;", "<");
        }
        if (ss_standard.contains("&gt;")) {
            ss_standard = ss_standard.replace("&gt;", ">");
        }

        holder.standard.setText(ss_standard);

        String testValue = mData.get(position).getTest_value();
        if (testValue.contains("&lt;")) {
            testValue = testValue.replace("&lt;", "<");
        }
        if (testValue.contains("&gt;")) {
            testValue = testValue.replace("&gt;", ">");
        }

        holder.testValue.setText(testValue);

        // Same mapping as FoodCheckAllProjectAdapter: 0 is failed in yellow, 1 is passed in green,
        // and anything else is in testing in color_666. Both text and colour are set, so a
        // recycled row loses its old state.
        if (mData.get(position).getTest_result() == 0) {
            holder.testResult.setText("不合格");
            holder.testResult.setTextColor(parent.getContext().getResources().getColor(R.color.color_yellow));
        } else if (mData.get(position).getTest_result() == 1) {
            holder.testResult.setText("合格");
            holder.testResult.setTextColor(parent.getContext().getResources().getColor(R.color.color_green));
        } else {
            holder.testResult.setText("检验中");
            holder.testResult.setTextColor(parent.getContext().getResources().getColor(R.color.color_666));
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView name;
        TextView standard;
        TextView testValue;
        TextView testResult;

        ViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.inspection_item_name);
            standard = (TextView) convertView.findViewById(R.id.inspection_item_standard);
            testValue = (TextView) convertView.findViewById(R.id.inspection_item_test_value);
            testResult = (TextView) convertView.findViewById(R.id.inspection_item_test_result);
        }
    }
}
