/*
 * Shows a question detail screen as one list: the question itself (a QuestionDetailBean) followed
 * by answer items. The question's header layout depends on how many pictures it has.
 * getItemViewType chooses the type, onCreateViewHolder maps it to a layout and holder, and holders
 * receive the adapter so their comment events reach QuestionDetailActivity through the callbacks
 * at the end. The context passed in must therefore be that activity.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.main.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.main.holder.QuestionDetailComment;
import com.norvania.shianxia.ui.main.holder.QuestionDetailHeader1;
import com.norvania.shianxia.ui.main.holder.QuestionDetailHeader2;
import com.norvania.shianxia.ui.main.holder.QuestionDetailHeader3;

/**
 * 问题详情适配器
 */
public class QuestionDetailAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    /**
     * Header types are named by picture count: 0 for none, 1 for one, and 3 for two or three.
     * TYPE_ANSWER covers every other item.
     */
    private static final int TYPE_HEADER_0 = 0;
    private static final int TYPE_HEADER_1 = 1;
    private static final int TYPE_HEADER_3 = 3;
    private static final int TYPE_ANSWER = 4;


    private Context mContext;

    public QuestionDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int i) {
        // 根据实体类的不同，返回不同的布局类型
        int itemViewType;
        if (mData.get(i) instanceof QuestionDetailBean) {
            // 根据图片数量返回不同的布局
            QuestionDetailBean questionDetailBean = (QuestionDetailBean) mData.get(i);
            // getPics() must be non-null, because its size is read directly.
            switch (questionDetailBean.getPics().size()) {
                case 0:
                    // 无图
                    itemViewType = TYPE_HEADER_0;
                    break;
                case 1:
                    // 单图
                    itemViewType = TYPE_HEADER_1;
                    break;
                // Case 2 falls through to case 3, so two or three pictures share TYPE_HEADER_3.
                case 2:
                    // 多图
                case 3:
                    itemViewType = TYPE_HEADER_3;
                    break;
                // Four or more pictures use the one-picture header; for example, a question with
                // five pictures gets TYPE_HEADER_1.
                default:
                    // 默认单图显示
                    itemViewType = TYPE_HEADER_1;
                    break;
            }
        } else {
            // Any item that is not the question, such as an answer, takes the answer layout.
            itemViewType = TYPE_ANSWER;
        }
        return itemViewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 根据实体类的不同，返回不同的ViewHolder
        BaseViewHolder viewHolder;
        switch (viewType) {
            // Holder class numbers do not match the type names. TYPE_HEADER_0 builds
            // QuestionDetailHeader1, TYPE_HEADER_1 builds QuestionDetailHeader2, and TYPE_HEADER_3
            // builds QuestionDetailHeader3.
            case TYPE_HEADER_0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_detail_header_0, viewGroup, false);
                viewHolder = new QuestionDetailHeader1(view);
                break;
            case TYPE_HEADER_1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_detail_header_1, viewGroup, false);
                viewHolder = new QuestionDetailHeader2(view);
                break;
            case TYPE_HEADER_3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_detail_header_3, viewGroup, false);
                viewHolder = new QuestionDetailHeader3(view);
                break;
            case TYPE_ANSWER:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_detail_answer, viewGroup, false);
                viewHolder = new QuestionDetailComment(view);
                break;
            // getItemViewType returns only the four values above. This branch still builds an
            // answer holder so the method never returns null.
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_detail_answer, viewGroup, false);
                viewHolder = new QuestionDetailComment(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Passing this lets holders call onCommentTextClick and onCommentDelete.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // 为viewHolder填充数据
        viewHolder.setUpView(mData.get(i), i, this);
    }

    /**
     * 评论点击回调
     */
    public void onCommentTextClick(QuestionCommentListBean.CommentBean commentBean) {
        ((QuestionDetailActivity) mContext).showCommentDialog("回复 " + commentBean.getUserinfo().getName() + ":", commentBean);
    }

    /**
     * 评论删除完毕回调
     */
    public void onCommentDelete() {
        ((QuestionDetailActivity) mContext).commentDelete();
    }
}
