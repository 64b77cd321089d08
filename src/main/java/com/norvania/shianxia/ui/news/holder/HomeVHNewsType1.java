/*
 * Binds a text-only news entry into a list row: the title, a relative date, and the view and
 * comment counts. A divider line sits above each row except the first. The constructor caches the
 * child views, and setUpView fills them from a NewsListBean.NewsBean on each bind.
 */
package com.norvania.shianxia.ui.news.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class HomeVHNewsType1 extends BaseViewHolder<NewsListBean.NewsBean> {
    private View line;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvViewNum;
    private TextView tvCommentNum;

    public HomeVHNewsType1(View itemView) {
        super(itemView);
        line = findView(R.id.tv_news_type1_line);
        tvTitle = (TextView) findView(R.id.tv_news_type1_title);
        tvDate = (TextView) findView(R.id.tv_news_type1_date);
        tvViewNum = (TextView) findView(R.id.tv_news_type1_view_num);
        tvCommentNum = (TextView) findView(R.id.tv_news_type1_comment_num);
    }

    @Override
    public void setUpView(NewsListBean.NewsBean newsBean, int position, RecyclerView.Adapter adapter) {
        // The divider is hidden only at adapter position 0, so the first row has no line above it.
        // Every later position shows it again, which matters when a recycled holder moves down the
        // list.
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tvTitle.setText(newsBean.getTitle());
        tvViewNum.setText(newsBean.getView_nums());
        tvCommentNum.setText(newsBean.getComment_nums());
        // An empty create_time clears the date text. Otherwise seconds are scaled to
        // milliseconds, e.g. "60" becomes 60000.
        if (!TextUtils.isEmpty(newsBean.getCreate_time())) {
            tvDate.setText(DateUtils.formatFriendly(Long.parseLong(newsBean.getCreate_time()) * 1000));
        } else {
            tvDate.setText("");
        }
    }
}
