/*
 * Feeds a ListView with a timeline of process steps from a FoodExposureDetailBean, one row per
 * step. Each row shows the step's date and time, its name coloured by position and status,
 * optional tips, and a nested grid of pictures driven by its own PicsAdapter. The first row also
 * shows the title and hides the connector line above it, and the last row hides the line below it,
 * so the steps read as one continuous line. Both adapters copy incoming lists into their own
 * storage and refresh on setNewData.
 */
package com.norvania.shianxia.ui.user.adapter;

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
import com.norvania.shianxia.model.domain.FoodExposureDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import java.util.ArrayList;
import java.util.List;

public class MyExposureDetailAdapter extends BaseAdapter {

    /**
     * Owned copy, so later changes to the caller's list do not show until setNewData is called
     * again.
     */
    private List<FoodExposureDetailBean.ProcessBean> mData = new ArrayList<>();

    public void setNewData(List<FoodExposureDetailBean.ProcessBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its holder
        // stored as the tag; recycled rows reuse that holder, which is why every branch below sets
        // each view's text and visibility explicitly.
        if (view == null) {
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_process, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            view = convertView;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (!TextUtils.isEmpty(mData.get(i).getTime())) {
            // Time is stored as epoch seconds in a string; e.g. "1500000000" becomes 1500000000000
            // ms before formatting, and a non-numeric value throws NumberFormatException.
            long time = Long.parseLong(mData.get(i).getTime()) * 1000;
            viewHolder.dateView.setText(DateUtils.formatDateTime(time, "yyyy-MM-dd"));
            viewHolder.timeView.setText(DateUtils.formatDateTime(time, "HH:mm"));
        } else {
            viewHolder.dateView.setText("");
            viewHolder.timeView.setText("");
        }
        viewHolder.nameView.setText(mData.get(i).getName());
        // The first row gets a fixed colour whatever its status; later rows use one colour for
        // status "0" and another for anything else.
        if (i == 0) {
            viewHolder.nameView.setTextColor(Color.parseColor("#ff666666"));
        } else {
            if (mData.get(i).getStatus().equals("0")) {
                viewHolder.nameView.setTextColor(Color.parseColor("#fff9a153"));
            } else {
                viewHolder.nameView.setTextColor(Color.parseColor("#ff04d1aa"));
            }
        }
        if (!TextUtils.isEmpty(mData.get(i).getTips())) {
            viewHolder.tipsView.setVisibility(View.VISIBLE);
            viewHolder.tipsView.setText(mData.get(i).getTips());
        } else {
            viewHolder.tipsView.setVisibility(View.GONE);
        }

        // The step's picture list must be non-null; an empty list hides the grid rather than
        // showing an empty one.
        if (!mData.get(i).getPics().isEmpty()) {
            viewHolder.picsGridView.setVisibility(View.VISIBLE);
            viewHolder.picsAdapter.setNewData(mData.get(i).getPics());
        } else {
            viewHolder.picsGridView.setVisibility(View.GONE);
        }
        if (i == 0) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the line's space so rows stay aligned; with a single row both lines are
        // hidden.
        viewHolder.topLineView.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.bottomLineView.setVisibility(i == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    public static class ViewHolder {
        PicsAdapter picsAdapter;
        GridView picsGridView;
        TextView titleView;
        View topLineView;
        View bottomLineView;
        TextView dateView;
        TextView timeView;
        TextView nameView;
        TextView tipsView;

        /**
         * Each row gets its own PicsAdapter attached to its grid once, so rebinding a recycled row
         * only replaces that adapter's data.
         */
        ViewHolder(View view) {
            picsAdapter = new PicsAdapter(view.getContext());
            picsGridView = (GridView) view.findViewById(R.id.process_grid_view);
            picsGridView.setAdapter(picsAdapter);

            titleView = (TextView) view.findViewById(R.id.process_title);
            topLineView = view.findViewById(R.id.process_top_line);
            bottomLineView = view.findViewById(R.id.process_bottom_line);

            dateView = (TextView) view.findViewById(R.id.process_date);
            timeView = (TextView) view.findViewById(R.id.process_time);
            nameView = (TextView) view.findViewById(R.id.process_name);
            tipsView = (TextView) view.findViewById(R.id.process_tips);
        }
    }

    public static class PicsAdapter extends BaseAdapter {
        private List<PicsBean> mData;
        private ImageLoader.Builder builder;

        PicsAdapter(Context context) {
            builder = new ImageLoader.Builder(context);
            mData = new ArrayList<>();
        }

        public void setNewData(List<PicsBean> mPics) {
            mData.clear();
            mData.addAll(mPics);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * The item layout's root is used directly as the ImageView, and each cell loads the value
         * of its picture's getOriginal through the shared builder.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_detail_process_pic, viewGroup, false);
            }
            ImageView mImageView = (ImageView) view;
            builder.load(mData.get(i).getOriginal()).build().into(mImageView);
            return view;
        }
    }
}
