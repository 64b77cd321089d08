/*
 * Retries the favourites load from the error view with refresh false, so the outcome drives the
 * loading layout rather than the pull indicator.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.view.View;

/**
 * <p> 失败重试监听 </p>
 */

class RefreshClickListener implements View.OnClickListener {

    private final HomeFragment_2 fragment;

    RefreshClickListener(HomeFragment_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.refresh(false);
    }

}
