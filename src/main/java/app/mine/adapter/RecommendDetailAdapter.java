/*
 * Draws a vertical timeline of processing steps for a list view. Each step row shows date and
 * time, name, optional tips and an optional grid of pictures. The outer adapter keeps its own copy
 * of the steps and reuses row views through ProcessViewHolder. Each holder owns a PicGridAdapter
 * that loads that step's pictures into its grid. Row position decides the header and connector
 * lines: the first row shows the title and has no top line, and the last row has no bottom line.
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
import com.norvania.shianxia.model.domain.MyRecommendDetailBean;
import com.norvania.shianxia.model.domain.PicsBean;

import app.util.DateUtils;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailAdapter extends BaseAdapter {

	/**
	 * Owned by the adapter and filled only by setProcesses, so outside changes to the caller's
	 * list never show up here.
	 */
	private List<MyRecommendDetailBean.ProcessBean> processes;

	public RecommendDetailAdapter() {
		processes = new ArrayList<>();
	}

	public void setProcesses(List<MyRecommendDetailBean.ProcessBean> processes) {
		// Copies rather than keeps the caller's list; clearing first means each call replaces all
		// steps instead of adding to them.
		this.processes.clear();
		this.processes.addAll(processes);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return processes.size();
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
		ProcessViewHolder holder;
		// A new row builds its holder once and stores it as the view tag; a recycled row takes its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_recommend_detail_process, parent, false);
			holder = new ProcessViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ProcessViewHolder) convertView.getTag();
		}
		// Every field below is set or cleared for each row, because a recycled view still holds
		// the previous step's text and visibility.
		String time = processes.get(position).getTime();
		if (!TextUtils.isEmpty(time)) {
			// The time is stored in seconds and turned into milliseconds before formatting; for
			// example "60" becomes 60000. A string that is not numeric throws
			// NumberFormatException.
			long t = Long.parseLong(time) * 1000;
			holder.dateView.setText(DateUtils.format2(t, "yyyy-MM-dd"));
			holder.timeView.setText(DateUtils.format2(t, "HH:mm"));
		} else {
			// Cleared so that a recycled row does not keep an older step's date.
			holder.dateView.setText("");
			holder.timeView.setText("");
		}
		holder.nameView.setText(processes.get(position).getName());
		// The first step always gets the fixed header color whatever its status; later steps get
		// one color for status "0" and another for any other status.
		if (position == 0) {
			holder.nameView.setTextColor(Color.parseColor("#ff666666"));
		} else {
			if (processes.get(position).getStatus().equals("0")) {
				holder.nameView.setTextColor(Color.parseColor("#fff9a153"));
			} else {
				holder.nameView.setTextColor(Color.parseColor("#ff04d1aa"));
			}
		}
		// Tips are shown only when present; GONE also removes the space the tips view would take.
		if (!TextUtils.isEmpty(processes.get(position).getTips())) {
			holder.tipsView.setVisibility(View.VISIBLE);
			holder.tipsView.setText(processes.get(position).getTips());
		} else {
			holder.tipsView.setVisibility(View.GONE);
		}
		// The grid is hidden for a step with no pictures. Its adapter keeps its old pictures, but
		// the grid is hidden, so they are not seen.
		if (!processes.get(position).getPics().isEmpty()) {
			holder.picGrid.setVisibility(View.VISIBLE);
			holder.picAdapter.setPics(processes.get(position).getPics());
		} else {
			holder.picGrid.setVisibility(View.GONE);
		}
		// Only the first row shows the title. Top and bottom lines use INVISIBLE, not GONE, so the
		// rows keep the same layout. With a single step, both lines are hidden.
		holder.titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
		holder.bottomLine.setVisibility(position == processes.size() - 1 ?
			View.INVISIBLE : View.VISIBLE);
		return convertView;
	}

	/**
	 * Caches the views of one step row. It is made once per inflated row and reused through the
	 * row's tag.
	 */
	public static class ProcessViewHolder {
		//item_my_recommend_detail_process
		GridView picGrid;
		PicGridAdapter picAdapter;
		TextView titleView, dateView, timeView, nameView, tipsView;
		View topLine, bottomLine;

		ProcessViewHolder(View parent) {
			// Each row gets its own picture adapter and loader, so rows never share picture lists.
			picAdapter = new PicGridAdapter(parent.getContext());
			// The adapter is attached once here; later binds only call setPics.
			picGrid = parent.findViewById(R.id.recommend_detail_process_grid_view);
			picGrid.setAdapter(picAdapter);
			titleView = parent.findViewById(R.id.recommend_detail_process_title);
			topLine = parent.findViewById(R.id.recommend_detail_process_top_line);
			bottomLine = parent.findViewById(R.id.recommend_detail_process_bottom_line);
			dateView = parent.findViewById(R.id.recommend_detail_process_date);
			timeView = parent.findViewById(R.id.recommend_detail_process_time);
			nameView = parent.findViewById(R.id.recommend_detail_process_name);
			tipsView = parent.findViewById(R.id.recommend_detail_process_tips);
		}
	}

	/**
	 * Feeds a step's pictures to its grid. Each cell is an ImageView loaded with the picture's
	 * original image.
	 */
	public static class PicGridAdapter extends BaseAdapter {

		private List<PicsBean> pics;
		private ImageLoader imageLoader;

		PicGridAdapter(Context context) {
			imageLoader = new ImageLoader(context);
			pics = new ArrayList<>();
		}

		public void setPics(List<PicsBean> pics) {
			// Copies the given pictures into its own list, replacing any from the step this row
			// showed before.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// The layout's root view must be an ImageView because of the cast below; recycled
				// cells are reused as they are.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_process_pic, parent, false);
			}
			// Each call sets a new source on the one shared loader and then builds a request into
			// this cell.
			imageLoader.load(pics.get(position).getOriginal());
			imageLoader.build().into((ImageView) convertView);
			return convertView;
		}
	}
}
