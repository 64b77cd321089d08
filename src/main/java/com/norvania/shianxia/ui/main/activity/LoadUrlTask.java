package com.norvania.shianxia.ui.main.activity;

import com.norvania.commonlib.net.ServerSetting;

/**
 * Runnable that passes CommonWebActivity's url through ServerSetting.redirect and loads the result
 * into the activity's WebView.
 */
class LoadUrlTask implements Runnable {

    final CommonWebActivity host;

    LoadUrlTask(CommonWebActivity activity) {
        host = activity;
    }

    @Override
    public void run() {
        // shianxia.server 设置时页面也改由该服务器提供
        host.webView.loadUrl(ServerSetting.redirect(host.url));
    }
}
