/*
 * Lists the process steps of an uploaded report as a timeline, one row per ProcessBean, using the
 * same row layout and view ids as the food upload timeline. setItems copies the steps into the
 * adapter's own list, and getView fills each row through a ReportProcessViewHolder kept in the
 * row's tag. Each holder owns a ReportProcessPicAdapter for that step's picture grid, whose cells
 * open a preview through ReportPicClickListener. The first and last positions switch the title,
 * connecting lines and bottom view on or off.
 */
package app.mine.adapter;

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

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.DateUtils;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadReportDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import java.util.ArrayList;
import java.util.List;

public class ReportProcessAdapter extends BaseAdapter {
    /**
     * Created once and only ever refilled, never reassigned, so setItems copies rather than
     * aliasing the caller's list.
     */
    private List<MyUploadReportDetailBean.ProcessBean> items;


    public ReportProcessAdapter() {
        items = new ArrayList<>();
    }

    public void setItems(List<MyUploadReportDetailBean.ProcessBean> items) {
        // The old steps are dropped before the copy; a null list makes addAll throw
        // NullPointerException with the adapter already emptied.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are read from items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportProcessViewHolder holder;
        // Only fresh rows get a new holder; a recycled row brings back its holder and nested grid
        // adapter from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_food_detail_process, parent, false);
            holder = new ReportProcessViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReportProcessViewHolder) convertView.getTag();
        }

        // The string is taken as seconds and multiplied by 1000 for DateUtils, so "60" becomes
        // 60000L; parseLong throws NumberFormatException on non-digits.
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            long millseconds = Long.parseLong(items.get(position).getTime()) * 1000;
            holder.date.setText(DateUtils.format2(millseconds, "yyyy-MM-dd"));
            holder.time.setText(DateUtils.format2(millseconds, "HH:mm"));
        } else {
            // Blanked because a recycled row may still carry text from an earlier step.
            holder.date.setText("");
            holder.time.setText("");
        }
        holder.name.setText(items.get(position).getName());
        // Position 0 takes the first color regardless of status; after that, status "0" picks the
        // second color and any other value the third, and a null status throws on equals.
        if (position == 0) {
            holder.name.setTextColor(Color.parseColor("#ff666666"));
        } else if (items.get(position).getStatus().equals("0")) {
            holder.name.setTextColor(Color.parseColor("#fff9a153"));
        } else {
            holder.name.setTextColor(Color.parseColor("#ff04d1aa"));
        }

        if (!TextUtils.isEmpty(items.get(position).getTips())) {
            holder.tips.setVisibility(View.VISIBLE);
            holder.tips.setText(items.get(position).getTips());
        } else {
            // GONE removes the tips line from the layout when tips are null or empty.
            holder.tips.setVisibility(View.GONE);
        }

        // A null pics list throws here. An empty one hides the grid, while the grid adapter keeps
        // the pictures of whatever step this recycled row showed last, hidden from view.
        if (!items.get(position).getPics().isEmpty()) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.picsAdapter.setPics(items.get(position).getPics());
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        // The title appears only on position 0, whose upper line is INVISIBLE so the timeline
        // begins at that step while spacing stays the same.
        holder.title.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        // The last position hides its lower line and shows bottomView; a single-step list applies
        // both the first and last rules to one row.
        holder.bottomLine.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.bottomView.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Row holder that also owns a picture adapter, so each recycled row keeps its own picture
     * list.
     */
    public static class ReportProcessViewHolder {
        ReportProcessPicAdapter picsAdapter;
        GridView picGrid;
        TextView title;
        View topLine;
        View bottomLine;
        TextView date;
        TextView time;
        TextView name;
        TextView tips;
        View bottomView;

        ReportProcessViewHolder(View convertView) {
            // The picture adapter is attached to the grid once, when the holder is created; later
            // binds only replace its pictures.
            picsAdapter = new ReportProcessPicAdapter(convertView.getContext());
            picGrid = (GridView) convertView.findViewById(R.id.upload_food_detail_process_grid_view);
            picGrid.setAdapter(picsAdapter);
            title = (TextView) convertView.findViewById(R.id.upload_food_detail_process_title);
            topLine = convertView.findViewById(R.id.upload_food_detail_process_top_line);
            bottomLine = convertView.findViewById(R.id.upload_food_detail_process_bottom_line);
            date = (TextView) convertView.findViewById(R.id.upload_food_detail_process_date);
            time = (TextView) convertView.findViewById(R.id.upload_food_detail_process_time);
            name = (TextView) convertView.findViewById(R.id.upload_food_detail_process_name);
            tips = (TextView) convertView.findViewById(R.id.upload_food_detail_process_tips);
            bottomView = convertView.findViewById(R.id.upload_food_detail_bottom_view);

        }
    }

    /**
     * Picture grid adapter for one report step; pics has package access so ReportPicClickListener
     * can send the whole list to the preview, and a single ImageLoader serves every cell.
     */
    public static class ReportProcessPicAdapter extends BaseAdapter {
        List<PicsBean> pics;
        private ImageLoader imageLoader;

        ReportProcessPicAdapter(Context context) {
            imageLoader = new ImageLoader(context);
            pics = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return pics.size();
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
                // Cast to ImageView below, so this layout's root view must be an ImageView.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_process_pic, parent, false);
            }
            // Each bind runs load, placeholder and build on the shared loader in that order, using
            // the picture's getOriginal value.
            imageLoader.load(pics.get(position).getOriginal());
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into((ImageView) convertView);
            // A new ReportPicClickListener replaces any listener from an earlier bind, capturing
            // this adapter, the grid and the cell index.
            convertView.setOnClickListener(new ReportPicClickListener(this, parent, position));
            return convertView;
        }

        public void setPics(List<PicsBean> pics) {
            // Replaces the stored pictures with a copy and redraws; null input makes addAll throw.
            this.pics.clear();
            this.pics.addAll(pics);
            this.notifyDataSetChanged();
        }
    }
}
