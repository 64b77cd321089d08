/*
 * After a recommendation delete succeeds, closes the loading dialog, shows a fixed success toast
 * and removes the item from RecommendAdapter by the same url_id used in the request.
 */
package app.mine.holder;

import app.util.ToastUtil;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import rx.functions.Action1;

class RecommendDeleteSuccessAction implements Action1<Void> {
    final RecommendDeleteConfirmListener owner;

    RecommendDeleteSuccessAction(RecommendDeleteConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("删除成功");
        owner.callback.removeByUrlId(owner.item.getUrl_id());
    }
}
