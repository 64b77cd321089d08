/*
 * Click handler that reloads the followed-company list through the fragment's loadPage(true); the
 * clicked view is ignored.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.view.View;

class AttentionCompanyRetryClickListener implements View.OnClickListener {
    final AttentionCompanyFragment fragment;

    AttentionCompanyRetryClickListener(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.loadPage(true);
    }
}
