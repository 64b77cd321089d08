/*
 * Shows an article detail screen as one list whose items are either the article body (a
 * NewsDetailBean) or comments, each drawn by its own holder. Holders receive the adapter in
 * setUpView and call back through it. Each callback casts the stored context to NewsDetailActivity
 * and forwards progress, content-ready, reply and delete events to it, so the adapter must be
 * built with that activity as its context.
 */
package com.norvania.shianxia.ui.main.adapter;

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
import com.norvania.shianxia.ui.main.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.main.holder.NewsDetailVHComment;
import com.norvania.shianxia.ui.main.holder.NewsDetailVHContent;

/**
 * 文章详情适配器
 */
public class NewsDetailAdapter extends BaseRecyclerViewAdapter<BaseBean> {
    /**
     * Kept only so the callbacks below can reach the hosting activity; any other context type
     * makes those casts throw ClassCastException.
     */
    private Context mContext;

    public NewsDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int i) {
        // 根据实体类的不同，返回不同的布局类型
        if (mData.get(i) instanceof NewsDetailBean) {
            // Type 1 is the article body; any other bean, such as a comment, gets type 2.
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 根据实体类的不同，返回不同的ViewHolder
        BaseViewHolder viewHolder = null;
        // getItemViewType only ever returns 1 or 2, so one of these branches always runs and
        // viewHolder is never returned as null.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_detail_content, viewGroup, false);
                viewHolder = new NewsDetailVHContent(view);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_detail_comment, viewGroup, false);
                viewHolder = new NewsDetailVHComment(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Passing this as the third argument lets the holder call setProgress, showContent and the
     * comment callbacks below.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // 为viewHolder填充数据
        viewHolder.setUpView(mData.get(i), i, this);
    }


    /**
     * web进度同步
     */
    public void setProgress(int progress) {
        ((NewsDetailActivity) mContext).setWebViewProgress(progress);
    }

    /**
     * 内容加载完成
     */
    public void showContent() {
        ((NewsDetailActivity) mContext).showContent();
    }

    /**
     * 评论点击回调
     */
    public void onCommentTextClick(NewsCommentListBean.CommentBean commentBean) {
        ((NewsDetailActivity) mContext).showCommentDialog("回复 " + commentBean.getUserinfo().getName() + ":", commentBean);
    }

    /**
     * 评论删除完毕回调
     */
    public void onCommentDelete() {
        ((NewsDetailActivity) mContext).commentDelete();
    }
}
