/*
 * Click handler that reloads the uploaded-food list through the fragment's loadPage(true); the
 * clicked view is ignored.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.view.View;

class UploadFoodRetryClickListener implements View.OnClickListener {
    final MyUploadFoodFragment fragment;

    UploadFoodRetryClickListener(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.loadPage(true);
    }
}
