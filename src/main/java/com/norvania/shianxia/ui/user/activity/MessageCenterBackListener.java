/*
 * Click listener that finishes MessageCenterActivity, closing that screen wherever the listener is
 * attached.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.View;

class MessageCenterBackListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    MessageCenterBackListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
