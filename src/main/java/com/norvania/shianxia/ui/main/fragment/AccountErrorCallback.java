package com.norvania.shianxia.ui.main.fragment;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AccountErrorCallback extends ThrowableAction1 {

    private final HomeFragment_4 fragment;

    AccountErrorCallback(HomeFragment_4 fragment) {
        this.fragment = fragment;
    }

    /**
     * This does not call super, so ThrowableAction1's handling is skipped.
     */
    @Override
    public void call(Throwable throwable) {
        // 不做异常处理
    }

}
