/*
 * Binds one activity entry to its row: it loads the picture into the icon, shows the title and
 * intro only when they are non-empty, formats the creation time, fills the view and comment
 * counts, and labels the state from the type code. The views are found once, in field initializers
 * that run after the superclass constructor, and are reused on every bind.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.DateUtils;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyActivityBean;

public class ActivityHolder extends BaseViewHolder<MyActivityBean.ListBean> {
	private ImageLoader imageLoader = new ImageLoader(getContext());

	private ImageView iconView = (ImageView) findView(R.id.fragment_activity_icon);

	private TextView titleView = (TextView) findView(R.id.fragment_activity_title);

	private TextView introView = (TextView) findView(R.id.fragment_activity_desc);

	private TextView stateView = (TextView) findView(R.id.fragment_activity_state);

	private TextView timeView = (TextView) findView(R.id.fragment_activity_time);

	private TextView viewNumView = (TextView) findView(R.id.fragment_activity_view_num);

	private TextView commentNumView = (TextView) findView(R.id.fragment_activity_comment_num);

	public ActivityHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(MyActivityBean.ListBean data, int index, RecyclerView.Adapter adapter) {
		// One loader instance serves every bind of this holder; the source and placeholder are set
		// before build() sends the request to iconView.
		imageLoader.load(data.getPic());
		imageLoader.placeholder(R.mipmap.ugc_default_photo);
		imageLoader.build().into(iconView);

		// #标题
		if (!TextUtils.isEmpty(data.getTitle())) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(data.getTitle());
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(data.getIntro())) {
			introView.setVisibility(View.VISIBLE);
			introView.setText(data.getIntro());
		} else {
			introView.setVisibility(View.GONE);
		}

		// create_time is a seconds string, scaled to milliseconds before formatting, e.g.
		// "1500000000" becomes 1500000000000; a null or non-numeric value makes parseLong throw
		// NumberFormatException.
		timeView.setText(DateUtils.formatTime(Long.valueOf(Long.parseLong(data.getCreate_time()) * 1000L)));

		// #阅读次数
		viewNumView.setText(data.getView_nums());
		// #评论次数
		commentNumView.setText(data.getComment_nums());

		// #状态
		// 根据type判断活动状态
		stateView.setVisibility(View.VISIBLE);
		switch (data.getType()) {
			// #最新活动
			case "1":
				stateView.setText("最新活动");
				stateView.setBackgroundColor(getContext().getResources().getColor(R.color.color_yellow));
				break;
			// #进行中
			case "2":
				stateView.setText("进行中");
				stateView.setBackgroundColor(getContext().getResources().getColor(R.color.color_green));
				break;
			// #已截止
			case "3":
				stateView.setText("已截止");
				stateView.setBackgroundColor(getContext().getResources().getColor(R.color.color_df));
				break;
			default:
				stateView.setVisibility(View.GONE);
				break;
		}
	}
}
