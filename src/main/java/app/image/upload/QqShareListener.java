/*
 * Callback for ShareManager.shareImageToQQ that logs completion, cancellation and the error
 * message at error level and reports nothing back to the caller.
 */
package app.image.upload;

import app.util.LogUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

    final ShareManager outer;

    QqShareListener(ShareManager outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(Object o) {
        LogUtils.error("onComplete...");
    }

    @Override
    public void onCancel() {
        LogUtils.error("onCancel...");
    }

    @Override
    public void onError(UiError uiError) {
        LogUtils.error("onError..." + uiError.errorMessage);
    }
}
