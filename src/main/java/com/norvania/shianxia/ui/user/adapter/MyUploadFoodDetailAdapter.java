/*
 * Renders the processing steps of an uploaded food's detail as a timeline in a ListView-style
 * adapter. setNewData replaces the steps and redraws. getView reuses a ViewHolder from each row's
 * tag and fills in the date, time, name, tips and an inner picture grid. Each row's PicsAdapter
 * shows that step's pictures with a placeholder while they load, and opens PicPreviewActivity at
 * the tapped picture. The first and last rows hide their outer connectors. The last row also shows
 * an extra bottom view beneath the timeline.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyUploadFoodDetailAdapter extends BaseAdapter {

    /**
     * A private copy of the step list. It is only ever replaced as a whole, through setNewData.
     */
    private List<MyUploadFoodDetailBean.ProcessBean> mData = new ArrayList<>();

    /**
     * Clear then add: each call is a full replacement, so entries are never duplicated, and an
     * empty list shows nothing.
     */
    public void setNewData(List<MyUploadFoodDetailBean.ProcessBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A row is inflated, and its views looked up, only when no recycled row is available. A
        // recycled row returns its ViewHolder from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_food_detail_process, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The time string holds seconds, and multiplying by 1000 gives the milliseconds the
        // formatter expects, so "1700000000" becomes 1700000000000. Long.parseLong throws on
        // non-numeric text. An empty time clears the date and time so a recycled row shows nothing
        // stale.
        if (!TextUtils.isEmpty(mData.get(position).getTime())) {
            long time = Long.parseLong(mData.get(position).getTime()) * 1000;
            viewHolder.date.setText(DateUtils.formatDateTime(time, "yyyy-MM-dd"));
            viewHolder.time.setText(DateUtils.formatDateTime(time, "HH:mm"));

        } else {
            viewHolder.date.setText("");
            viewHolder.time.setText("");
        }

        viewHolder.name.setText(mData.get(position).getName());

        // The first row's name always takes a fixed color. Other rows pick between two colors by
        // whether status is exactly "0".
        if (position == 0) {
            viewHolder.name.setTextColor(Color.parseColor("#ff666666"));
        } else {
            if (mData.get(position).getStatus().equals("0")) {
                viewHolder.name.setTextColor(Color.parseColor("#fff9a153"));
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#ff04d1aa"));
            }
        }


        // A non-empty tip makes the tips view visible with that text. An empty tip sets it to GONE
        // so the row shrinks.
        if (!TextUtils.isEmpty(mData.get(position).getTips())) {
            viewHolder.tips.setVisibility(View.VISIBLE);
            viewHolder.tips.setText(mData.get(position).getTips());

        } else {
            viewHolder.tips.setVisibility(View.GONE);
        }


        // The grid is shown and refilled only for steps with pictures. Steps without pictures
        // simply hide it.
        if (!mData.get(position).getPics().isEmpty()) {
            viewHolder.picsGridView.setVisibility(View.VISIBLE);
            viewHolder.picsAdapter.setNewData(mData.get(position).getPics());
        } else {
            viewHolder.picsGridView.setVisibility(View.GONE);
        }

        // Row 0 alone shows the title and hides its top connector. The last row hides its bottom
        // connector. INVISIBLE keeps each line's space so the rows stay aligned.
        viewHolder.title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.bottomLine.setVisibility(position== mData.size()-1? View.INVISIBLE:View.VISIBLE);
        // The bottom view is VISIBLE only on the last row and GONE elsewhere, so it adds space
        // only at the end. With three steps, only row 2 shows it.
        viewHolder.bottomView.setVisibility(position== mData.size()-1?View.VISIBLE:View.GONE);

        return convertView;
    }


    /**
     * Caches the row's views plus its own picture adapter, created once per inflated row and kept
     * through recycling.
     */
    public static class ViewHolder {

        GridView picsGridView;
        PicsAdapter picsAdapter;

        TextView title;

        View topLine;
        View bottomLine;
        View bottomView;

        TextView date;
        TextView time;
        TextView name;
        TextView tips;


        ViewHolder(View view) {

            picsAdapter = new PicsAdapter(view.getContext());

            picsGridView = (GridView) view.findViewById(R.id.upload_food_detail_process_grid_view);
            picsGridView.setAdapter(picsAdapter);
            title = (TextView) view.findViewById(R.id.upload_food_detail_process_title);
            topLine = view.findViewById(R.id.upload_food_detail_process_top_line);
            bottomLine = view.findViewById(R.id.upload_food_detail_process_bottom_line);
            date = (TextView) view.findViewById(R.id.upload_food_detail_process_date);
            time = (TextView) view.findViewById(R.id.upload_food_detail_process_time);
            name = (TextView) view.findViewById(R.id.upload_food_detail_process_name);
            tips = (TextView) view.findViewById(R.id.upload_food_detail_process_tips);
            bottomView = view.findViewById(R.id.upload_food_detail_bottom_view);

        }

    }

    /**
     * Feeds one step's pictures to the grid. Its ImageLoader builder is created once from the
     * row's context and reused for each cell.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {

            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_process_pic, parent, false);
            }

            // The small placeholder fills the cell until the original image arrives. The cell
            // layout's root must be an ImageView for the cast to succeed.
            builder.load(mData.get(position).getOriginal()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into((ImageView) convertView);

            // A tap opens PicPreviewActivity with the full picture list under "pic_list" and the
            // tapped index under "position". mData is always an ArrayList, so the Serializable
            // cast holds. The listener is rebound on each getView so recycled cells use their
            // current index.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), PicPreviewActivity.class);
                    intent.putExtra("pic_list", (Serializable) mData);
                    intent.putExtra("position", position);
                    parent.getContext().startActivity(intent);
                }
            });

            return convertView;
        }
    }
}
