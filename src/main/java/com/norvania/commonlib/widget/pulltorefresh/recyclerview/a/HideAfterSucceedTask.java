/*
 * Delayed task posted by refreshSucceed; it collapses the header through hideHeader.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.a;

class HideAfterSucceedTask implements Runnable {

    final BaseRefreshHeader header;

    HideAfterSucceedTask(BaseRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.hideHeader();
    }
}
