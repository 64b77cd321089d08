/*
 * Loads the phone input page, resolved by SignetConfig, into a PrecheckTask's WebView;
 * PrecheckTask posts it to that view when the server answers NO_USER.
 */
package cn.org.bjca.signet.flow;

import cn.org.bjca.signet.SignetConfig;

/**
 * 加载电话页面跳转器
 */
final class LoadPhonePageRunnable implements Runnable {
    /**
     * 校验任务
     */
    private PrecheckTask precheckTask;

    /**
     * 加载电话页面跳转器
     *
     * @param precheckTask 校验任务
     */
    LoadPhonePageRunnable(PrecheckTask precheckTask) {
        this.precheckTask = precheckTask;
    }

    @Override
    public final void run() {
        precheckTask.webView.loadUrl(SignetConfig.getUrl("MSSP_INPUT_PHONE_PAGE"));
    }
}
