/*
 * Error handler for the on-demand type 1 picture fetch: it dismisses the loading dialog that
 * postInfoClick showed and shows a failure toast; picList stays null, so the next tap tries again.
 */
package app.news.detail;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import app.util.ToastUtil;

import rx.functions.Action1;

class PicFetchErrorAction implements Action1<Throwable> {
    final NewsPicBridge bridge;

    PicFetchErrorAction(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(Throwable throwable) {
        LoadingDialog.dismiss();
        ToastUtil.show("图片获取失败");
    }
}
