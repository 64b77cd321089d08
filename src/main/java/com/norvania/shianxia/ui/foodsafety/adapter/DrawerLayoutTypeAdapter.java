/*
 * Feeds a plain list view with food type entries, one TextView per row showing the entry's
 * getName1. setNewData stores the caller's list reference itself, and a null list gives zero rows.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodTypeListBean;

import java.util.List;

public class DrawerLayoutTypeAdapter extends BaseAdapter {
    private List<FoodTypeListBean.DataBean> mData;

    public void setNewData(List<FoodTypeListBean.DataBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FoodTypeListBean.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates the layout only otherwise.
        convertView = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_safety_drawer_layout_classify, parent, false) : convertView;

        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(mData.get(position).getName1());
        return convertView;
    }
}
