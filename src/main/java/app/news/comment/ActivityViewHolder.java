/*
 * Binds one activity entry from ActivityListBean to a list row, filling its cover image, title,
 * intro, creation time, view and comment counts, and a coloured state label. The constructor finds
 * every child view once and creates an image loader. bindData then fills those views on each bind.
 * Every branch sets both visibility and text, so a recycled row never keeps values from the item
 * it showed before.
 */
package app.news.comment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.DateUtils;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.ActivityListBean;

/**
 * 类说明：活动视图
 */
public class ActivityViewHolder extends BaseViewHolder<ActivityListBean.ActivityBean> {
    /**
     * One loader per holder, reused on every bind; load, placeholder and build are called in that
     * order each time before into.
     */
    private ImageLoader imageLoader;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;

    private TextView stateView;
    private TextView timeView;
    private TextView viewNumView;
    private TextView commentNumView;

    public ActivityViewHolder(View itemView) {
        super(itemView);
        imageLoader = new ImageLoader(getContext());
        iconView = (ImageView) findView(R.id.fragment_activity_icon);
        titleView = (TextView) findView(R.id.fragment_activity_title);
        descView = (TextView) findView(R.id.fragment_activity_desc);
        stateView = (TextView) findView(R.id.fragment_activity_state);
        timeView = (TextView) findView(R.id.fragment_activity_time);
        viewNumView = (TextView) findView(R.id.fragment_activity_view_num);
        commentNumView = (TextView) findView(R.id.fragment_activity_comment_num);
    }

    @Override
    public void bindData(ActivityListBean.ActivityBean data, int adapterPosition, RecyclerView.Adapter adapter) {
        imageLoader.load(data.getPic());
        imageLoader.placeholder(R.mipmap.ugc_default_photo);
        imageLoader.build().into(iconView);

        // Title and intro each collapse with GONE when empty or null, so the row shrinks instead
        // of leaving a blank line.
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getIntro())) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(data.getIntro());
        } else {
            descView.setVisibility(View.GONE);
        }
        String createTime = data.getCreate_time();
        if (!TextUtils.isEmpty(createTime)) {
            // create_time is seconds as text, and times 1000 gives the milliseconds
            // DateUtils.formatTime takes, e.g. "1500000000" becomes 1500000000000. An empty or
            // null value clears the time instead.
            long time = Long.parseLong(createTime) * 1000;
            timeView.setText(DateUtils.formatTime(time));
        } else {
            timeView.setText("");
        }
        viewNumView.setText(data.getView_nums());
        commentNumView.setText(data.getComment_nums());
        // The label is made visible before the switch because the default branch may have hidden
        // it on an earlier bind of this recycled row.
        stateView.setVisibility(View.VISIBLE);
        // Type "1" shows a yellow "latest activity" label, "2" a green "in progress" label and "3"
        // a "closed" label in color_df; any other value hides the label.
        switch (data.getType()) {
            case "1":
                stateView.setText("最新活动");
                stateView.setBackgroundColor(getContext().getResources().getColor(R.color.color_yellow));
                break;
            case "2":
                stateView.setText("进行中");
                stateView.setBackgroundColor(getContext().getResources().getColor(R.color.color_green));
                break;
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
