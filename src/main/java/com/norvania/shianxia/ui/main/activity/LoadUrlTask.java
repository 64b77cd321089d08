package com.norvania.shianxia.ui.main.activity;

/**
 * Runnable that loads host.url into host.webView when run.
 */
class LoadUrlTask implements Runnable {

    final CommonWebActivity host;

    LoadUrlTask(CommonWebActivity activity) {
        host = activity;
    }

    @Override
    public void run() {
        host.webView.loadUrl(host.url);
    }
}
