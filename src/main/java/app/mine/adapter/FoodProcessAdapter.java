/*
 * Renders a vertical timeline of process steps: each row shows a date and time built from a
 * seconds timestamp, a colored step name, optional tips text and an optional grid of pictures.
 * setItems replaces the backing list and redraws. getView reuses rows through ProcessViewHolder,
 * whose own ProcessPicAdapter feeds that row's GridView. Only the first row shows the title and a
 * fixed neutral name color. The connector line above the first row and the one below the last row
 * are hidden.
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

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodExposureDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import java.util.ArrayList;
import java.util.List;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.DateUtils;

public class FoodProcessAdapter extends BaseAdapter{

    /**
     * Adapter-owned list: setItems copies the caller's elements into it, so later changes to the
     * caller's list are not seen until setItems is called again.
     */
    private List<FoodExposureDetailBean.ProcessBean> items = new ArrayList<>();

    /**
     * Clears before adding so a second call replaces the steps instead of appending. An empty list
     * gives zero rows, and a null list makes addAll throw.
     */
    public void setItems(List<FoodExposureDetailBean.ProcessBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither this method nor getItemId carries row data; every position returns null and id
        // 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up only when a fresh row is inflated. A recycled row carries its
        // holder in its tag, so findViewById runs once per row view.
        ProcessViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process, parent, false);
            viewHolder = new ProcessViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProcessViewHolder) convertView.getTag();
        }

        // The time field holds seconds as a decimal string; multiplying by 1000 gives
        // milliseconds, e.g. "1500000000" becomes 1500000000000. An empty value clears both texts
        // so a recycled row does not keep the previous step's date and time.
        if (!TextUtils.isEmpty(items.get(position).getTime())) {
            long time = Long.parseLong(items.get(position).getTime()) * 1000L;
            viewHolder.dateView.setText(DateUtils.format(time, "yyyy-MM-dd"));
            viewHolder.timeView.setText(DateUtils.format(time, "HH:mm"));
        } else {
            viewHolder.dateView.setText("");
            viewHolder.timeView.setText("");
        }
        viewHolder.nameView.setText(items.get(position).getName());
        // Row 0 always gets the neutral color whatever its status. Later rows are colored by
        // status: "0" selects the first accent color and any other value the second. Status must
        // be non-null for those rows because equals is called on it.
        if (position==0){
            viewHolder.nameView.setTextColor(Color.parseColor("#ff666666"));
        } else {
            String status=items.get(position).getStatus();
            if (status.equals("0")){
                viewHolder.nameView.setTextColor(Color.parseColor("#fff9a153"));
            }else {
                viewHolder.nameView.setTextColor(Color.parseColor("#ff04d1aa"));
            }

        }


        // Visibility is set in both branches because rows are recycled; otherwise a reused row
        // could stay hidden, or show stale tips.
        if (TextUtils.isEmpty(items.get(position).getTips())) {
            viewHolder.tipsView.setVisibility(View.GONE);
        } else {
            viewHolder.tipsView.setVisibility(View.VISIBLE);
            viewHolder.tipsView.setText(items.get(position).getTips());
        }
        // The picture list must be non-null. When it is empty, the grid is hidden and its adapter
        // keeps its previous pictures without displaying them.
        if (items.get(position).getPics().isEmpty()) {
            viewHolder.gridView.setVisibility(View.GONE);
        } else {
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.picAdapter.setPics(items.get(position).getPics());
        }

        // For three items, row 0 shows the title and hides its top line, row 1 shows both lines,
        // and row 2 hides its bottom line. With a single item, both lines are hidden. INVISIBLE
        // keeps the space the line occupies.
        viewHolder.titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.topLineView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.bottomLineView.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    /**
     * Caches one row's child views. It gives each row its own ProcessPicAdapter, created once with
     * the row and reused whenever the row is recycled.
     */
    public static class ProcessViewHolder {
        ProcessPicAdapter picAdapter;
        GridView gridView;
        TextView dateView, timeView, nameView, tipsView, titleView;
        View topLineView, bottomLineView;

        ProcessViewHolder(View convertView) {
            picAdapter = new ProcessPicAdapter(convertView.getContext());
            gridView = (GridView) convertView.findViewById(R.id.process_grid_view);
            gridView.setAdapter(picAdapter);
            titleView = (TextView) convertView.findViewById(R.id.process_title);
            topLineView = convertView.findViewById(R.id.process_top_line);
            bottomLineView = convertView.findViewById(R.id.process_bottom_line);
            dateView = (TextView) convertView.findViewById(R.id.process_date);
            timeView = (TextView) convertView.findViewById(R.id.process_time);
            nameView = (TextView) convertView.findViewById(R.id.process_name);
            tipsView = (TextView) convertView.findViewById(R.id.process_tips);
        }
    }

    public static class ProcessPicAdapter extends BaseAdapter {

        /**
         * Package-visible so click handling can read the whole picture list; setPics copies into
         * it.
         */
        List<PicsBean> pics;
        private ImageLoader imageLoader;

        ProcessPicAdapter(Context context) {
            imageLoader = new ImageLoader(context);
            pics = new ArrayList<>();
        }

        public void setPics(List<PicsBean> pics) {
            this.pics.clear();
            this.pics.addAll(pics);
            notifyDataSetChanged();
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

        /**
         * Each cell's inflated root is cast to ImageView and receives the picture's original-size
         * URL. A new click listener holding this adapter, the grid and the position is attached on
         * every call, so a recycled cell reports its current position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_process_pic, parent, false);
            }
            // The URL is set on the adapter's single loader first and the request is built right
            // after, so these two calls must stay together and in this order for each cell.
            imageLoader.load(pics.get(position).getOriginal());
            imageLoader.build().into((ImageView) convertView);
            convertView.setOnClickListener(new PicClickListener(this, parent, position));
            return convertView;
        }
    }
}
