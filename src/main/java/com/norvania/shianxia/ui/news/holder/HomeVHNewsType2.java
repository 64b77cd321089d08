/*
 * Binds a news entry with one thumbnail into a list row: the first picture, the title, a relative
 * date, and the view and comment counts. A divider sits above every row but the first. One image
 * loader builder is created per holder in the constructor and reused on every bind.
 */
package com.norvania.shianxia.ui.news.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class HomeVHNewsType2 extends BaseViewHolder<NewsListBean.NewsBean> {
    private View line;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvViewNum;
    private TextView tvCommentNum;
    private ImageLoader.Builder builder;

    public HomeVHNewsType2(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());
        line = findView(R.id.tv_news_type2_line);
        imageView = (ImageView) findView(R.id.iv_news_type2_img);
        tvTitle = (TextView) findView(R.id.tv_news_type2_title);
        tvDate = (TextView) findView(R.id.tv_news_type2_date);
        tvViewNum = (TextView) findView(R.id.tv_news_type2_view_num);
        tvCommentNum = (TextView) findView(R.id.tv_news_type2_comment_num);
    }

    @Override
    public void setUpView(NewsListBean.NewsBean newsBean, int position, RecyclerView.Adapter adapter) {
        // Hidden only at position 0; a recycled holder at any later position shows the divider
        // again.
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
        // Only the first picture is used, cast to PicsBean, in its small size. When the list is
        // empty, the placeholder is set directly so the image from a previously bound item is
        // replaced. getPics must not return null.
        if (newsBean.getPics().size() > 0)
            builder.load(((PicsBean) newsBean.getPics().get(0)).getSmall()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into(imageView);
        else
            imageView.setImageResource(R.mipmap.icon_default_placeholder_small);
    }
}
