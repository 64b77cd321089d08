/*
 * Delete-button handler for a comment row. It passes the bound comment and the adapter to
 * CommentViewHolder.showCommentDeleteDialog, which asks for confirmation before any request is
 * sent.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.model.domain.MyCommentBean;
import app.mine.adapter.CommentAdapter;

class CommentDeleteClickListener implements View.OnClickListener {
    final  CommentViewHolder holder;
    final MyCommentBean.ListBean item;
    final RecyclerView.Adapter viewHolder;

    CommentDeleteClickListener(CommentViewHolder holder,
                              MyCommentBean.ListBean item,
                              RecyclerView.Adapter viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The adapter is cast to CommentAdapter, so a row bound under any other adapter type
        // throws ClassCastException on click.
        holder.showCommentDeleteDialog(item, (CommentAdapter) viewHolder);
    }
}
