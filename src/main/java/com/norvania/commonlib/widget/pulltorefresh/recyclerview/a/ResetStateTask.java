/*
 * Posted by hideHeader to report idle code 0 after the collapse; it does nothing when no listener
 * is set.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.a;

class ResetStateTask implements Runnable {

    final BaseRefreshHeader header;

    ResetStateTask(BaseRefreshHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (header.stateListener != null) {
            header.stateListener.onStateChanged(0);
        }
    }

}
