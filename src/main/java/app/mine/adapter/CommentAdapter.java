/*
 * Shows the user's comments as item_my_answer_type_1 rows filled by CommentViewHolder, reporting
 * taps through CommentClickListener. The list can also be edited in place: removeById drops one
 * comment and then refreshes the whole list, so rows and their click positions are bound again.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.CommentViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyCommentBean;

import java.util.Iterator;

/**
 * 我的评论列表的适配器
 */
public class CommentAdapter extends BaseRecyclerAdapter<MyCommentBean.ListBean> {




    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer_type_1, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bindData(dataList.get(position), position, this);
        // Replaced on each bind so the position reported on a tap matches the comment this row now
        // shows.
        holder.itemView.setOnClickListener(new CommentClickListener(this, position));
    }

    /**
     * 移除指定id的评论
     *
     * @param id 评论id
     */
    public void removeById(String id) {
        // The iterator's remove is used so that dataList can be changed safely while it is being
        // walked.
        Iterator<MyCommentBean.ListBean> iterator = dataList.iterator();
        for (; iterator.hasNext(); ) {
            MyCommentBean.ListBean comment = iterator.next();
            // The stored id is the receiver of equals, so a null argument matches nothing. Only
            // the first match is removed, and any later comments with the same id stay.
            if (comment.getId().equals(id)) {
                iterator.remove();
                break;
            }
        }
        // Runs even when no comment matched. After the full refresh, rows bind again and get click
        // listeners with their shifted positions.
        notifyDataSetChanged();
    }

}
