/*
 * Error handler for the on-demand type 2 picture fetch: after the ThrowableAction1 base handling
 * it dismisses the loading dialog and shows a failure toast; picList stays null, so the next tap
 * tries again.
 */
package app.news.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.util.ToastUtil;

class PicFetchErrorSubscriber extends ThrowableAction1 {
    final NewsPicBridge bridge;

    PicFetchErrorSubscriber(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        LoadingDialog.dismiss();
        ToastUtil.show("图片获取失败");
    }
}
