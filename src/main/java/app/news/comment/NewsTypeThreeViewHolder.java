/*
 * Binds a news item with up to three thumbnails to a list row, filling its title, counts, creation
 * date and a divider that is hidden at adapter position 0. Three image slots are filled from the
 * small URLs of the first three pictures. One image loader is created per holder and reused for
 * the three slots in turn.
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
 * 类说明：三图视图
 */
public class NewsTypeThreeViewHolder extends BaseViewHolder<NewsListBean.NewsBean> {

    /**
     * Shared by the three slots. For each slot, load, placeholder and build run in that order, and
     * the built request goes into that slot before the next slot's load call.
     */
    private ImageLoader imageLoader;

    private View divider;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private TextView titleView;
    private TextView dateView;

    private TextView viewNumView;
    private TextView commentNumView;


    /**
     * Creates the loader from the holder's context and finds all views once, so bindData does no
     * lookups.
     */
    public NewsTypeThreeViewHolder(View itemView) {
        super(itemView);
        imageLoader = new ImageLoader(getContext());

        divider = findView(R.id.tv_news_type3_line);
        imageView1 = (ImageView) findView(R.id.tv_news_type3_img_1);
        imageView2 = (ImageView) findView(R.id.tv_news_type3_img_2);
        imageView3 = (ImageView) findView(R.id.tv_news_type3_img_3);
        titleView = (TextView) findView(R.id.tv_news_type3_title);
        dateView = (TextView) findView(R.id.tv_news_type3_date);
        viewNumView = (TextView) findView(R.id.tv_news_type3_view_num);
        commentNumView = (TextView) findView(R.id.tv_news_type3_comment_num);
    }

    @Override
    public void bindData(NewsListBean.NewsBean data, int adapterPosition, RecyclerView.Adapter adapter) {
        // Set both ways because a recycled holder may move between position 0 and any later
        // position.
        if (adapterPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        titleView.setText(data.getTitle());
        viewNumView.setText(data.getView_nums());
        commentNumView.setText(data.getComment_nums());
        // create_time is seconds as text; if it is empty or null, the date is cleared. Times 1000
        // gives milliseconds.
        if (!TextUtils.isEmpty(data.getCreate_time())) {
            long time = Long.parseLong(data.getCreate_time()) * 1000;
            dateView.setText(DateUtils.formatTime(time));
        } else {
            dateView.setText("");
        }

        // Each slot is filled only when a picture exists at that index, so one or two pictures
        // leave the later slots showing the placeholder; pictures past the third are not shown.
        if (data.getPics().size() > 0) {
            String imageUrl = data.getPics().get(0).getSmall();
            imageLoader.load(imageUrl);
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into(imageView1);
        } else {
            // Setting the placeholder directly replaces any picture a recycled holder still shows
            // from an earlier item. With an empty pics list, all three slots take this path.
            imageView1.setImageResource(R.mipmap.icon_default_placeholder_small);
        }

        if (data.getPics().size() > 1) {
            String imageUrl = data.getPics().get(1).getSmall();
            imageLoader.load(imageUrl);
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into(imageView2);
        } else {
            imageView2.setImageResource(R.mipmap.icon_default_placeholder_small);
        }

        if (data.getPics().size() > 2) {
            String imageUrl = data.getPics().get(2).getSmall();
            imageLoader.load(imageUrl);
            imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
            imageLoader.build().into(imageView3);
        } else {
            imageView3.setImageResource(R.mipmap.icon_default_placeholder_small);
        }
    }
}
