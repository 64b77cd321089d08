/*
 * Binds a news item with one thumbnail to a list row, filling its title, view and comment counts,
 * creation date and a divider that is hidden at adapter position 0. The image comes from the small
 * URL of the first picture, loaded through an image loader the holder creates once in its
 * constructor.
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
import com.norvania.shianxia.model.domain.NewsListBean;

/**
 * 类说明：配图视图
 */
public class NewsTypeTwoViewHolder extends BaseViewHolder<NewsListBean.NewsBean> {

    /**
     * Reused on every bind; load, placeholder and build run in that order before into.
     */
    private ImageLoader imageLoader;

    private View divider;
    private ImageView imageView;
    private TextView titleView;
    private TextView dateView;

    private TextView viewNumView;
    private TextView commentNumView;


    public NewsTypeTwoViewHolder(View itemView) {
        super(itemView);
        imageLoader = new ImageLoader(getContext());
        divider = findView(R.id.tv_news_type2_line);
        imageView = (ImageView) findView(R.id.iv_news_type2_img);
        titleView = (TextView) findView(R.id.tv_news_type2_title);
        dateView = (TextView) findView(R.id.tv_news_type2_date);
        viewNumView = (TextView) findView(R.id.tv_news_type2_view_num);
        commentNumView = (TextView) findView(R.id.tv_news_type2_comment_num);
    }

    @Override
    public void bindData(NewsListBean.NewsBean data, int adapterPosition, RecyclerView.Adapter adapter) {
        // Set both ways because a recycled holder may move between position 0 and any later
        // position, e.g. from row 0 to row 5.
        if (adapterPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        titleView.setText(data.getTitle());
        viewNumView.setText(data.getView_nums());
        commentNumView.setText(data.getComment_nums());
        // create_time is seconds as text; if it is empty or null, the date view is cleared. Times 1000
        // gives milliseconds.
        if (!TextUtils.isEmpty(data.getCreate_time())) {
            long time = Long.parseLong(data.getCreate_time()) * 1000;
            dateView.setText(DateUtils.formatTime(time));
        } else {
            dateView.setText("");
        }

        // Only the small URL of the first picture is shown; with no pictures, the image view
        // shows the placeholder.
        if (data.getPics().size() > 0) {
            String imageUrl = data.getPics().get(0).getSmall();
            imageLoader.load(imageUrl);
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into(imageView);
        } else {
            // Setting the placeholder directly replaces a picture left from the item this recycled
            // holder showed before.
            imageView.setImageResource(R.mipmap.icon_default_placeholder_small);
        }
    }
}
