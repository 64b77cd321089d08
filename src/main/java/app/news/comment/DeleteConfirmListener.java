/*
 * Runs when the delete item is chosen in the bottom dialog. It shows the loading dialog, asks the
 * holder's comment repository to delete this comment by id, and hands the result to
 * DeleteSuccessCallback or DeleteErrorCallback, both of which dismiss the dialog again.
 */
package app.news.comment;

import android.support.v7.widget.RecyclerView;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import ui.dialog.BottomDialog;

/**
 * 类说明：删除确定 监听
 */
class DeleteConfirmListener implements BottomDialog.ItemSelectListener {
    final CommentViewHolder holder;
    final NewsCommentListBean.CommentBean comment;
    final RecyclerView.Adapter adapter;

    DeleteConfirmListener(CommentViewHolder holder, NewsCommentListBean.CommentBean comment, RecyclerView.Adapter adapter) {
        this.holder = holder;
        this.comment = comment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position, String menu) {
        LoadingDialog.show(holder.getContext());
        holder.commentRepo.deleteComment(comment.getId())
                .subscribe(new DeleteSuccessCallback(this), new DeleteErrorCallback(this));
    }
}
