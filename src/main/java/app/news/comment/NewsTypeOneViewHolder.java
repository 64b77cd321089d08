/*
 * Binds a text-only news item to a list row, filling its title, view and comment counts and
 * creation date. The divider is shown on every row except the one at adapter position 0.
 */
package app.news.comment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsListBean;

/**
 * 类说明：全文 视图
 */
public class NewsTypeOneViewHolder extends BaseViewHolder<NewsListBean.NewsBean> {

    private View divider;
    private TextView titleView;
    private TextView dateView;

    private TextView viewNumView;
    private TextView commentNumView;


    /**
     * Finds the row's views once; divider is a plain View, so it needs no cast.
     */
    public NewsTypeOneViewHolder(View itemView) {
        super(itemView);
        divider = findView(R.id.tv_news_type1_line);
        titleView = (TextView) findView(R.id.tv_news_type1_title);
        dateView = (TextView) findView(R.id.tv_news_type1_date);
        viewNumView = (TextView) findView(R.id.tv_news_type1_view_num);
        commentNumView = (TextView) findView(R.id.tv_news_type1_comment_num);
    }


    @Override
    public void bindData(NewsListBean.NewsBean data, int adapterPosition, RecyclerView.Adapter adapter) {
        // The divider is set both ways because recycled holders move between positions. A holder
        // that drew row 0 and is reused at row 3 must show it again.
        if (adapterPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        titleView.setText(data.getTitle());
        viewNumView.setText(data.getView_nums());
        commentNumView.setText(data.getComment_nums());
        // create_time is seconds as text; if it is empty or null, the date is cleared. Times 1000
        // gives milliseconds, e.g. "1600000000" becomes 1600000000000.
        if (!TextUtils.isEmpty(data.getCreate_time())) {
            long time = Long.parseLong(data.getCreate_time()) * 1000;
            dateView.setText(DateUtils.formatTime(time));
        } else {
            dateView.setText("");
        }
    }
}
