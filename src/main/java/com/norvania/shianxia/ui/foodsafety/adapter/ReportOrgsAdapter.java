/*
 * Lists testing organizations by name in an adapter-backed list. The adapter keeps its own copy of
 * the rows: setData swaps them in and notifies the list, and getView binds the name at each
 * position into a recycled or newly inflated row view.
 */
package com.norvania.shianxia.ui.foodsafety.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ReportOrgsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测机构列表，每行显示机构名称
 */
public class ReportOrgsAdapter extends BaseAdapter {
    private List<ReportOrgsBean> mData = new ArrayList<>();

    public void setData(List<ReportOrgsBean> datas) {
        // Passing null empties the list. The old rows are always cleared first, then
        // notifyDataSetChanged makes the list view ask getCount and getView again.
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
    public ReportOrgsBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only until the next setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when the list has no recycled row to hand back. A reused row
        // already holds the name view, so only its text changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_orgs, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.report_orgs_name);
        tv.setText(mData.get(position).getName());
        return convertView;
    }
}
