/*
 * Click handler installed on the failed label. It calls onRetry on the owner's current
 * retryListener, or does nothing when none is set.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.b;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final DefaultLoadMoreView owner;

    RetryClickListener(DefaultLoadMoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.retryListener != null)
            this.owner.retryListener.onRetry();
    }
}
