/*
 * Backs a list widget whose rows each show one name. setData replaces the held entries and
 * triggers a refresh, and the BaseAdapter methods read from that same internal list by position.
 */
package com.norvania.shianxia.ui.exposure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodExposureTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报类型列表，每行显示类型名称
 */
public class ExposureTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FoodExposureTypeListBean.ListBean> mData = new ArrayList<>();

    public ExposureTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<FoodExposureTypeListBean.ListBean> datas) {
        mData.clear();
        // A null argument leaves the list empty after the clear rather than failing.
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<FoodExposureTypeListBean.ListBean> getData() {
        // Returns the live internal list, so changing it directly does not call
        // notifyDataSetChanged.
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FoodExposureTypeListBean.ListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new row only otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exposure_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.exposure_type_name)).setText(mData.get(position).getName());
        return convertView;
    }
}
