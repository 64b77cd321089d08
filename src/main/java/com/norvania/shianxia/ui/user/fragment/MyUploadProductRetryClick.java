/*
 * Retry button on the loading layout's error view. It reloads page 1 with isRetry true.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.view.View;

class MyUploadProductRetryClick implements View.OnClickListener {

    final MyUploadProductFragment fragment;

    MyUploadProductRetryClick(MyUploadProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadPage(true);
    }
}
