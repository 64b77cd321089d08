/*
 * Feeds the question detail screen's RecyclerView, whose data list mixes one question bean with
 * comment beans. getItemViewType turns each item's class and picture count into a type code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder hands each
 * item and this adapter to the holder's bind. Holders call back into notifyCommentDeleted and
 * replyComment, which cast the stored context to QuestionDetailActivity, so the adapter must be
 * built with that activity.
 */
package app.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.question.detail.CommentViewHolder;
import app.question.detail.QuestionHeaderViewHolder;
import app.question.detail.SingleImageViewHolder;
import app.question.detail.ThreeImageViewHolder;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;

public class QuestionDetailAdapter extends BaseRecyclerAdapter<BaseBean> {
    /**
     * Read only by the two activity casts below; a context of any other type makes those calls
     * throw ClassCastException.
     */
    private Context context;

    public QuestionDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Codes 0, 1 and 3 are header layouts picked by picture count and 4 is a comment; 2 is never
     * returned because two pictures share code 3, and four or more fall to the default, e.g. 5
     * pictures give 1, the single-image header.
     */
    @Override
    public int getItemViewType(int position) {
        BaseBean item = dataList.get(position);
        if (item instanceof QuestionDetailBean) {
            // header layout depends on the number of pictures; every other item is a comment
            switch (((QuestionDetailBean) item).getPics().size()) {
                case 0: return 0;
                case 1: return 1;
                case 2:
                case 3: return 3;
                default: return 1;
            }
        }else {
            return 4;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code getItemViewType can return has its own case; any other code gets the comment
        // layout, the same as 4.
        switch (viewType) {

            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_header_0, parent, false);
                return new QuestionHeaderViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_header_1, parent, false);
                return new SingleImageViewHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_header_3, parent, false);
                return new ThreeImageViewHolder(view);
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_answer, parent, false);
                return new CommentViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_detail_answer, parent, false);
                return new CommentViewHolder(view);
            }
        }
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every holder receives this adapter, which is how comment holders reach
        // notifyCommentDeleted and replyComment.
        holder.bind(dataList.get(position), position, this);
    }

    /**
     * Only lowers the activity's comment count; the caller removes the item from dataList and
     * refreshes the list first, as DeleteSuccessAction does.
     */
    public void notifyCommentDeleted() {
        ((QuestionDetailActivity)context).decreaseCommentNum();
    }

    /**
     * Opens the activity's comment dialog with a prompt built from the commenter's name and passes
     * the comment bean along with it.
     */
    public void replyComment(QuestionCommentListBean.CommentBean bean) {
        ((QuestionDetailActivity)context).showCommentDialog("回复 " + bean.getUserinfo().getName() + ":（最多200字）", bean);
    }

}
