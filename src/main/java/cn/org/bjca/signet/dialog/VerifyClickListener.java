/*
 * Confirm-button handler for the fingerprint popup. It holds every value showFingerprintPopup
 * gathered, closes the popup and starts one of three signing tasks chosen by verifyType. The held
 * view is cast to WebView when a task is built, so the anchor passed to the popup must be a
 * WebView.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import cn.org.bjca.signet.flow.SignDataTask;
import cn.org.bjca.signet.flow.SignDataTask2;
import cn.org.bjca.signet.flow.SignTask2;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;

final class VerifyClickListener implements View.OnClickListener {
    private final int verifyType;

    private final Activity activity;

    private final String randomKey;

    private final String userId;

    private final String challenge;

    private final SignDataResultResponse signInfo;

    private final View webView;

    private final String tag;

    private final DetailSignResponse callback;

    private final AuthResponse resultHandler;

    VerifyClickListener(int verifyType, Activity activity, String randomKey, String userId, String challenge, SignDataResultResponse signInfo, View webView, String tag, DetailSignResponse callback, AuthResponse resultHandler) {
        this.verifyType = verifyType;
        this.activity = activity;
        this.randomKey = randomKey;
        this.userId = userId;
        this.challenge = challenge;
        this.signInfo = signInfo;
        this.webView = webView;
        this.tag = tag;
        this.callback = callback;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissFingerprintPopup();
        // Types 1009, 1002, 1001, 1035, 1004 and 1008, the same set for which the popup shows
        // signInfo's hash value, run SignTask2 with signInfo and tag.
        if(1009 != this.verifyType && 1002 != this.verifyType && 1001 != this.verifyType && 1035 != this.verifyType && 1004 != this.verifyType && 1008 != this.verifyType) {
            // Of the other types, 1036 runs SignDataTask with callback and tag, and any other type
            // runs SignDataTask2 with resultHandler; each task is given a single null Void
            // argument.
            if(1036 == this.verifyType) {
                (new SignDataTask(this.activity, this.randomKey, this.userId, this.challenge, this.callback, (WebView)this.webView, this.verifyType, this.tag)).execute(new Void[]{(Void)null});
            } else {
                (new SignDataTask2(this.userId, (WebView)this.webView, this.activity, this.resultHandler, this.challenge, this.verifyType, this.randomKey)).execute(new Void[]{(Void)null});
            }
        } else {
            (new SignTask2(this.activity, this.randomKey, this.userId, this.challenge, this.signInfo, (WebView)this.webView, this.verifyType, this.tag)).execute(new Void[]{(Void)null});
        }

    }
}
