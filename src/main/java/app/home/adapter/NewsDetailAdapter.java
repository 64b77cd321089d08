/*
 * Feeds a detail list in which NewsDetailBean items use the detail layout and every other item
 * uses the comment layout. Each holder is bound with this adapter, and the public helpers let
 * holders reach the host screen. Those helpers cast the constructor's context, so it must be a
 * NewsDetailActivity.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.comment.CommentViewHolder;
import app.news.comment.NewsDetailViewHolder;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;

public class NewsDetailAdapter extends BaseRecyclerAdapter<BaseBean> {
    private Context context;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(dataList.get(position), position, this);
    }

    @Override
    public int getItemViewType(int position) {
        // 判断类型
        BaseBean data =  (BaseBean) dataList.get(position);
        // Any bean that is not a NewsDetailBean gets the comment type 2.
        if (data instanceof NewsDetailBean) {
            return 1; // 详情
        } else {
            return 2; // 评论
        }
    }

    public NewsDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case 1: { // 详情
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_detail_content, parent, false);
                return new NewsDetailViewHolder(view);
            }
            case 2: { // 评论
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_detail_comment, parent, false);
                return new CommentViewHolder(view);
            }
        }
        // getItemViewType returns only 1 or 2, so this null is not reached for this adapter's own
        // types.
        return null;
    }

    public void openCommentDetail(int position){
        NewsDetailActivity activity = (NewsDetailActivity) context;
        activity.updateProgress(position);
    }

    public void closeComments() {
        NewsDetailActivity activity = (NewsDetailActivity) context;
        activity.showContent();
    }

    public void replyToComment(NewsCommentListBean.CommentBean data) {
        NewsDetailActivity activity = (NewsDetailActivity) context;
        // The dialog prompt is the reply prefix followed by the commenter's name, and the comment
        // bean is passed along with it.
        activity.showCommentDialog("回复 " + data.getUserinfo().getName() + ":",data);
    }

    public void refreshComments() {
        NewsDetailActivity activity = (NewsDetailActivity) context;
        // Only decrements the activity's comment count.
        activity.decrementCommentCount();
    }
}
