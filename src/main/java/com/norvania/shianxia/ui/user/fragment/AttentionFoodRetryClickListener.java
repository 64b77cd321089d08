/*
 * Click handler that reloads the followed-food list through the fragment's loadPage(true); the
 * clicked view is ignored.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.view.View;

class AttentionFoodRetryClickListener implements View.OnClickListener {
    final AttentionFoodFragment fragment;

    AttentionFoodRetryClickListener(AttentionFoodFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.loadPage(true);
    }
}
