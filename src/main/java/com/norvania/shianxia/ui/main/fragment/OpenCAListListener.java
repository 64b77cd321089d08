/*
 * Handles the CA login result. On success it records the CA state in the CA AccountManager, then
 * opens CAListActivity. On failure it only shows a toast saying the feature is not enabled.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.content.Intent;

import com.norvania.calib.activity.CAListActivity;
import app.ca.account.AccountManager;
import app.util.ToastUtil;

class OpenCAListListener implements AccountManager.LoginListener {

    private final HomeFragment_4 fragment;

    OpenCAListListener(HomeFragment_4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String uid, int id) {
        // The values are stored before the activity starts, so they are already set when it opens.
        AccountManager.getInstance().setHaveCa(1);
        AccountManager.getInstance().setCaUid(uid);
        // The numeric role id is stored as a string.
        AccountManager.getInstance().setRoleId(String.valueOf(id));

        Intent intent = new Intent(fragment.getActivity(), CAListActivity.class);
        this.fragment.startActivity(intent);
    }

    @Override
    public void onFailure() {
        ToastUtil.show("您没有开通此功能");
    }

}
