/*
 * Backs a grid of city cells with a private list of CityEntity rows, one text cell per city
 * showing its name. setData replaces the whole list and tells the attached view to redraw, and
 * getView fills each cell from that list by position, reusing recycled cells.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.model.domain.CityEntity;
import com.norvania.shianxia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选抽屉的热门城市格子，与分类格子同一行布局
 */
public class RegionAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setData copies the caller's entries in with addAll, so later changes
     * to the caller's list do not show until setData is called again.
     */
    private List<CityEntity> mData = new ArrayList<>();

    public void setData(List<CityEntity> datas) {
        // Clearing first means old cities never mix with new ones, and a null list leaves the grid
        // empty instead of failing.
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CityEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only until the next setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_safety_drawer_layout_classify, parent, false) : convertView;
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(mData.get(position).getName());
        return convertView;
    }
}
