package com.norvania.shianxia.ui.main.activity;

import android.view.View;

/**
 * Click listener that finishes CommonWebActivity, closing the web page screen.
 */
class CommonWebCloseListener implements View.OnClickListener {

    final CommonWebActivity host;

    CommonWebCloseListener(CommonWebActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
