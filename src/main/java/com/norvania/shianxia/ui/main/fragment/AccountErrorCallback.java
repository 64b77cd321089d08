package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.net.retrofit.ErrorAction;

class AccountErrorCallback extends ErrorAction {

    private final HomeFragment_4 fragment;

    AccountErrorCallback(HomeFragment_4 fragment) {
        this.fragment = fragment;
    }

    /**
     * This does not call super, so ErrorAction's handling is skipped.
     */
    @Override
    public void call(Throwable throwable) {
        // 不做异常处理
    }

}
