/*
 * Handles a failed Rx request by logging the throwable's message and showing a toast. A Fault
 * shows its own message; any other throwable shows the generic network-error string.
 */
package com.norvania.commonlib.net.retrofit;

import com.norvania.commonlib.R;
import app.util.LogUtils;
import app.util.ToastUtil;

import rx.functions.Action1;

/**
 * 处理请求错误
 */
public class ThrowableAction1 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        LogUtils.error("throwable: " + throwable.getMessage());
        if (!(throwable instanceof Fault)) {
            ToastUtil.showToast(R.string.net_error);
        } else {
            ToastUtil.showToast(((Fault) throwable).getMessage());
        }
    }
}
