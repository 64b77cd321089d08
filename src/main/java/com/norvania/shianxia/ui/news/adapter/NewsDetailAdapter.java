/*
 * Shows a news detail as one list: NewsDetailBean items become content rows and every other item
 * becomes a comment row, each with its own view holder. Holders receive this adapter in setUpView
 * and call back through it, and it forwards progress, content, reply and delete events to the
 * hosting NewsDetailActivity.
 */
package com.norvania.shianxia.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.news.holder.NewsDetailVHComment;
import com.norvania.shianxia.ui.news.holder.NewsDetailVHContent;

/**
 * 新闻详情的Adapter
 * Content: 类型为NewsDetailBean的条目显示为正文
 * Comment: 其余条目显示为评论
 *
 */
public class NewsDetailAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    /**
     * Must be a NewsDetailActivity, because every callback method below casts it to one.
     */
    private Context mContext;

    public NewsDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the content layout and holder in onCreateViewHolder and type 2 the
        // comment ones; any item that is not a NewsDetailBean gets 2.
        BaseBean bean = items.get(position);
        if (bean instanceof NewsDetailBean) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_detail_content, parent, false);
                return new NewsDetailVHContent(view1);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_detail_comment, parent, false);
                return new NewsDetailVHComment(view2);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder gets this adapter so it can reach the forwarding methods below.
        holder.setUpView(items.get(position), position, this);
    }

    public void setProgress(int progress) {
        ((NewsDetailActivity) mContext).setWebViewProgress(progress);
    }

    public void showContent() {
        ((NewsDetailActivity) mContext).showContent();
    }

    /**
     * Opens the reply dialog with a prompt built from the commenter's name (a name X gives "回复
     * X:") and passes along the comment being answered.
     */
    public void onCommentTextClick(NewsCommentListBean.CommentBean bean) {
        ((NewsDetailActivity) mContext).showCommentDialog("回复 " + bean.getUserinfo().getName() + ":", bean);
    }

    public void onCommentDelete() {
        ((NewsDetailActivity) mContext).commentDelete();
    }
}
