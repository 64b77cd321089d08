/*
 * Feeds a question detail screen from one mixed list. QuestionDetailBean items become a header row
 * whose layout depends on the picture count, and every other BaseBean becomes an answer row. Each
 * holder receives this adapter on bind, and the two comment methods forward events to the hosting
 * QuestionDetailActivity, so the Context given to the constructor must be that activity.
 */
package com.norvania.shianxia.ui.question.adapter;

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
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.question.holder.QuestionDetailComment;
import com.norvania.shianxia.ui.question.holder.QuestionDetailHeader1;
import com.norvania.shianxia.ui.question.holder.QuestionDetailHeader2;
import com.norvania.shianxia.ui.question.holder.QuestionDetailHeader3;

public class QuestionDetailAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    /**
     * These values are also the keys onCreateViewHolder switches on. The value 2 is unused because
     * two and three pictures share TYPE_HEADER_3.
     */
    private static final int TYPE_HEADER_0 = 0;
    private static final int TYPE_HEADER_1 = 1;
    private static final int TYPE_HEADER_3 = 3;
    private static final int TYPE_ANSWER = 4;
    private Context mContext;

    public QuestionDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        BaseBean baseBean = items.get(position);
        if (baseBean instanceof QuestionDetailBean) {
            // A header with 0 pictures maps to TYPE_HEADER_0, 1 to TYPE_HEADER_1, and 2 or 3 to
            // TYPE_HEADER_3. Any other count leaves the switch and reaches the TYPE_HEADER_1
            // return below.
            switch (((QuestionDetailBean) baseBean).getPics().size()) {
                case 0:
                    return TYPE_HEADER_0;
                case 1:
                    return TYPE_HEADER_1;
                case 2:
                case 3:
                    return TYPE_HEADER_3;
            }
        } else {
            return TYPE_ANSWER;
        }
        return TYPE_HEADER_1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // Holder class numbers run one above the type: TYPE_HEADER_0 uses QuestionDetailHeader1
        // and TYPE_HEADER_1 uses QuestionDetailHeader2. Unknown types fall back to the answer row.
        switch (viewType) {
            case TYPE_HEADER_0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_header_0, parent, false);
                holder = new QuestionDetailHeader1(view);
                break;
            case TYPE_HEADER_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_header_1, parent, false);
                holder = new QuestionDetailHeader2(view);
                break;
            case TYPE_HEADER_3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_header_3, parent, false);
                holder = new QuestionDetailHeader3(view);
                break;
            case TYPE_ANSWER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_answer, parent, false);
                holder = new QuestionDetailComment(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_answer, parent, false);
                holder = new QuestionDetailComment(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Passing this adapter gives the holder access to the comment methods below.
        holder.setUpView(items.get(position), position, this);
    }

    /**
     * Opens the activity's comment dialog with a reply prompt made of 回复, the commenter's name and
     * a colon, passing along the bean being replied to.
     */
    public void onCommentTextClick(QuestionCommentListBean.CommentBean commentBean) {
        ((QuestionDetailActivity) mContext).showCommentDialog("回复 " + commentBean.getUserinfo().getName() + ":", commentBean);
    }

    /**
     * Forwards a comment deletion to the activity's commentDelete(). The cast requires mContext to
     * be a QuestionDetailActivity.
     */
    public void onCommentDelete() {
        ((QuestionDetailActivity) mContext).commentDelete();
    }
}
