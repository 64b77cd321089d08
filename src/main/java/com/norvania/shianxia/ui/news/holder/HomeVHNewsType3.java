/*
 * Binds a news entry with up to three thumbnails into a list row, along with the title, a relative
 * date, the view and comment counts, and a divider above every row but the first. The constructor
 * caches the views and one image loader builder. setUpView fills them from a NewsListBean.NewsBean
 * and reads getPics again for each size check and each picture.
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

public class HomeVHNewsType3 extends BaseViewHolder<NewsListBean.NewsBean> {
    private View line;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvViewNum;
    private TextView tvCommentNum;
    /**
     * One builder serves all three image slots. Each load call sets the picture and placeholder
     * again before build and into.
     */
    private ImageLoader.Builder builder;

    public HomeVHNewsType3(View itemView) {
        super(itemView);
        builder = new ImageLoader.Builder(getContext());
        line = findView(R.id.tv_news_type3_line);
        imageView1 = (ImageView) findView(R.id.tv_news_type3_img_1);
        imageView2 = (ImageView) findView(R.id.tv_news_type3_img_2);
        imageView3 = (ImageView) findView(R.id.tv_news_type3_img_3);
        tvTitle = (TextView) findView(R.id.tv_news_type3_title);
        tvDate = (TextView) findView(R.id.tv_news_type3_date);
        tvViewNum = (TextView) findView(R.id.tv_news_type3_view_num);
        tvCommentNum = (TextView) findView(R.id.tv_news_type3_comment_num);
    }

    @Override
    public void setUpView(NewsListBean.NewsBean newsBean, int position, RecyclerView.Adapter adapter) {
        // Position 0 hides the divider and any other position shows it, so a holder recycled from
        // the top row gets its line back.
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tvTitle.setText(newsBean.getTitle());
        tvViewNum.setText(newsBean.getView_nums());
        tvCommentNum.setText(newsBean.getComment_nums());
        // An empty create_time clears the date text. Otherwise seconds are scaled to
        // milliseconds.
        if (!TextUtils.isEmpty(newsBean.getCreate_time())) {
            tvDate.setText(DateUtils.formatFriendly(Long.parseLong(newsBean.getCreate_time()) * 1000));
        } else {
            tvDate.setText("");
        }
        // Each slot loads only if the list is long enough. With two pictures, imageView1 and
        // imageView2 load and imageView3 is cleared. Elements must be PicsBean, and the small
        // variant is used.
        if (newsBean.getPics().size() > 0)
            builder.load(((PicsBean) newsBean.getPics().get(0)).getSmall()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into(imageView1);
        else
            imageView1.setImageDrawable(null);
        // Each slot is checked against the list size on its own, so a longer list still fills only
        // three slots; five pictures load indexes 0, 1 and 2.
        if (newsBean.getPics().size() > 1)
            builder.load(((PicsBean) newsBean.getPics().get(1)).getSmall()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into(imageView2);
        else
            imageView2.setImageDrawable(null);
        if (newsBean.getPics().size() > 2)
            builder.load(((PicsBean) newsBean.getPics().get(2)).getSmall()).placeHolder(R.mipmap.icon_default_placeholder_small).build().into(imageView3);
        else
            imageView3.setImageDrawable(null);
    }
}
