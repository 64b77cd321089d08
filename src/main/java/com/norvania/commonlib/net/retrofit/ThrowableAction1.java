package com.norvania.commonlib.net.retrofit;

import com.norvania.commonlib.R;
import com.norvania.commonlib.utils.common.LogUtil;
import com.norvania.commonlib.utils.common.ToastUtils;

import rx.functions.Action1;

/**
 * 处理请求错误
 */
public class ThrowableAction1 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        LogUtil.e("throwable: " + throwable.getMessage());
        if (!(throwable instanceof Fault)) {
            ToastUtils.showToast(R.string.net_error);
        } else {
            ToastUtils.showToast(((Fault) throwable).getMessage());
        }
    }
}
