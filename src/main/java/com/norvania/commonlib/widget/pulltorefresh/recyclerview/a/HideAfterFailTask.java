/*
 * Delayed task posted by refreshFailed; it collapses the header through hideHeader.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.a;

class HideAfterFailTask implements Runnable {

    final BaseRefreshHeader header;

    HideAfterFailTask(BaseRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        header.hideHeader();
    }

}
