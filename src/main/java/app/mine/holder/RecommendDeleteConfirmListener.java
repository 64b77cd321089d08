/*
 * On confirm, shows a loading dialog and asks UserApi to delete the link by its url_id, converted
 * to a string. Success and failure go to RecommendDeleteSuccessAction and
 * RecommendDeleteErrorAction; both close the dialog and read this listener's fields. Cancel does
 * nothing.
 */
package app.mine.holder;

import app.mine.adapter.RecommendAdapter;
import app.network.api.UserApi;
import ui.dialog.CenterDialog.DialogButtonListener;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.MyRecommendListBean;

class RecommendDeleteConfirmListener implements DialogButtonListener {

    final RecommendViewHolder owner;
    final MyRecommendListBean.ItemListBean item;
    final RecommendAdapter callback;

    RecommendDeleteConfirmListener(RecommendViewHolder holder, MyRecommendListBean.ItemListBean item, RecommendAdapter callback) {
        this.owner = holder;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(owner.getContext());
        new UserApi().deleteUrl(String.valueOf(this.item.getUrl_id())).subscribe(new RecommendDeleteSuccessAction(this), new RecommendDeleteErrorAction(this));
    }

    @Override
    public void onCancel() {
    }
}
