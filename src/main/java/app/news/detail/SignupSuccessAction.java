/*
 * Success handler for the signup request: it dismisses the loading dialog, shows a success toast
 * and reloads the detail page through the bridge's holder.
 */
package app.news.detail;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.util.ToastUtil;

import rx.functions.Action1;

class SignupSuccessAction implements Action1<Void> {
    final NewsPicBridge bridge;

    SignupSuccessAction(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(Void aVoid) {
        LoadingDialog.dismiss();
        ToastUtil.show("报名成功");
        this.bridge.viewHolder.reload();
    }
}
