/*
 * Lists the steps of an uploaded food item's process history as a vertical timeline, each row
 * showing date, time, name, optional tips and a nested picture grid. setNewData copies the steps
 * and refreshes the list. getView reuses rows through a ViewHolder stored in the view's tag. Each
 * holder owns one PicsAdapter, which is refilled on every bind. The first row shows the title and
 * hides the line above it, and the last row hides the line below it.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadFoodDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import java.util.ArrayList;
import java.util.List;

public class MyUploadFoodDetailAdapter extends BaseAdapter {

    private List<MyUploadFoodDetailBean.ProcessBean> mData = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to newData don't show.
     * newData must not be null, because addAll throws on null.
     */
    public void setNewData(List<MyUploadFoodDetailBean.ProcessBean> newData) {
        mData.clear();
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_food_detail_process, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getTime is parsed as whole seconds and scaled to milliseconds, so "1500000000" becomes
        // 1500000000000. A non-numeric string throws NumberFormatException.
        long currentTime = Long.parseLong(mData.get(position).getTime()) * 1000;
        holder.dateView.setText(DateUtils.formatDateTime(currentTime, "yyyy-MM-dd"));
        holder.timeView.setText(DateUtils.formatDateTime(currentTime, "HH:mm"));
        holder.nameView.setText(mData.get(position).getName());
        // The first row takes a fixed color whatever its status. Later rows choose between two
        // colors by whether the status equals "0", so their status must not be null.
        if (position == 0) {
            holder.nameView.setTextColor(Color.parseColor("#ff666666"));
        } else {
            if (mData.get(position).getStatus().equals("0")) {
                holder.nameView.setTextColor(Color.parseColor("#fff9a153"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#ff04d1aa"));
            }
        }

        if (!TextUtils.isEmpty(mData.get(position).getTips())) {
            holder.tipsView.setVisibility(View.VISIBLE);
            holder.tipsView.setText(mData.get(position).getTips());
        } else {
            holder.tipsView.setVisibility(View.GONE);
        }

        // getPics must not be null. When it is empty, the grid is hidden and its adapter keeps the
        // pictures from its previous bind, unseen.
        if (!mData.get(position).getPics().isEmpty()) {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.picsAdapter.setNewData(mData.get(position).getPics());
        } else {
            holder.gridView.setVisibility(View.GONE);
        }
        holder.titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            holder.topLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
        }
        // Only the final row hides the line below it, so the timeline stops at the last step.
        holder.bottomLineView.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    /**
     * Caches a row's views and attaches the picture grid to its own PicsAdapter once per inflated
     * row, so recycled rows reuse both.
     */
    public static class ViewHolder {
        TextView titleView;
        View topLineView;
        TextView dateView;
        TextView timeView;
        TextView nameView;
        TextView tipsView;
        GridView gridView;
        PicsAdapter picsAdapter;
        View bottomLineView;

        ViewHolder(View view) {
            picsAdapter = new PicsAdapter(view.getContext());
            gridView = (GridView) view.findViewById(R.id.upload_food_detail_process_grid_view);
            gridView.setAdapter(picsAdapter);
            titleView = (TextView) view.findViewById(R.id.upload_food_detail_process_title);
            topLineView = view.findViewById(R.id.upload_food_detail_process_top_line);
            bottomLineView = view.findViewById(R.id.upload_food_detail_process_bottom_line);
            dateView = (TextView) view.findViewById(R.id.upload_food_detail_process_date);
            timeView = (TextView) view.findViewById(R.id.upload_food_detail_process_time);
            nameView = (TextView) view.findViewById(R.id.upload_food_detail_process_name);
            tipsView = (TextView) view.findViewById(R.id.upload_food_detail_process_tips);
        }

    }

    /**
     * Fills a step's picture grid, loading each picture's original image through one shared loader
     * builder.
     */
    public static class PicsAdapter extends BaseAdapter {

        private List<PicsBean> mData;
        private ImageLoader.Builder builder;

        PicsAdapter(Context context) {
            builder = new ImageLoader.Builder(context);
            mData = new ArrayList<>();
        }

        public void setNewData(List<PicsBean> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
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
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_process_pic, parent, false);
            }
            // The inflated layout's root must be an ImageView for this cast. Each bind starts a
            // new load into the reused view.
            builder.load(mData.get(position).getOriginal()).build().into((ImageView) convertView);
            return convertView;
        }
    }
}
