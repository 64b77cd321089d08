package app.news.comment;

import app.home.adapter.NewsDetailAdapter;
import app.util.ToastUtil;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

/**
 * 删除成功回调
 */
class DeleteSuccessCallback implements Action1<Void> {
    final DeleteConfirmListener holder;

    DeleteSuccessCallback(DeleteConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");
        NewsDetailAdapter sortNewsAdapter = (NewsDetailAdapter) holder.adapter;
        // The comment is removed from the adapter's items before notifyDataSetChanged and refreshComments,
        // so both see the shortened list.
        sortNewsAdapter.getData().remove(holder.comment);
        sortNewsAdapter.notifyDataSetChanged();
        sortNewsAdapter.refreshComments();
    }
}
