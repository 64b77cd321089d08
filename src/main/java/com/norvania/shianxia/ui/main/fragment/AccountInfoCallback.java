/*
 * Stores the account info from a successful load in the shared AccountManager first, then asks
 * HomeFragment_4 to redraw its user section, so the redraw comes after the save.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.shianxia.model.domain.AccountInfo;
import app.image.upload.AccountManager;

import rx.functions.Action1;

/**
 * <p> 账户信息加载回调 </p>
 */

class AccountInfoCallback implements Action1<AccountInfo> {

    private final HomeFragment_4 fragment;

    AccountInfoCallback(HomeFragment_4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(AccountInfo data) {
        AccountManager.getInstance().saveAccountInfo(data);
        this.fragment.refreshUserInfo();
    }

}
