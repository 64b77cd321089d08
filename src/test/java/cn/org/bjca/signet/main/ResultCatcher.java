/*
 * Plays the calling app in tests. It hands each result intent to ResultDispatcher and, through
 * every SignResultListener callback, records which method the dispatcher chose and the object it
 * passed, so tests can assert on both. Only the most recent call is kept.
 */
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.content.Intent;

import cn.org.bjca.signet.helper.bean.TitledContentBean;
import cn.org.bjca.signet.result.OfflineSignResult;
import cn.org.bjca.signet.result.SignResult;
import cn.org.bjca.signet.result.SignResultListener;
import cn.org.bjca.signet.result.UserSignResult;

/** The calling app's side in tests: records which callback ResultDispatcher chose and what it got. */
public class ResultCatcher extends Activity implements SignResultListener {
    /**
     * Name of the last listener method invoked; null until a result arrives.
     */
    String callback;
    /**
     * The bean that the last callback received; it is replaced on every call.
     */
    Object result;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this listener and the intent go to the dispatcher; the request code and result code
        // are ignored here.
        cn.org.bjca.signet.result.ResultDispatcher.dispatch(this, data);
    }

    /**
     * Both fields are set together, so a later callback fully replaces an earlier one; no count of
     * calls is kept.
     */
    private void got(String name, Object r) { callback = name; result = r; }

    /**
     * Each override reports its own name as a literal, so renaming a callback means updating its
     * string, or assertions on callback names will fail.
     */
    @Override public void onRegisterResult(SignResult r) { got("onRegisterResult", r); }
    @Override public void onActivateResult(SignResult r) { got("onActivateResult", r); }
    @Override public void onLoginResult(SignResult r) { got("onLoginResult", r); }
    @Override public void onQrSignResult(SignResult r) { got("onQrSignResult", r); }
    @Override public void onCertResult(SignResult r) { got("onCertResult", r); }
    @Override public void onSignDataResult(SignResult r) { got("onSignDataResult", r); }
    @Override public void onFinishResult(SignResult r) { got("onFinishResult", r); }
    @Override public void onBusinessResult(SignResult r) { got("onBusinessResult", r); }
    @Override public void onCompleteResult(SignResult r) { got("onCompleteResult", r); }
    @Override public void onSignDocuResult(SignResult r) { got("onSignDocuResult", r); }
    @Override public void onActiveCodeResult(SignResult r) { got("onActiveCodeResult", r); }
    @Override public void onCheckResult(SignResult r) { got("onCheckResult", r); }
    @Override public void onGroupResult(SignResult r) { got("onGroupResult", r); }
    @Override public void onUserSignResult(UserSignResult r) { got("onUserSignResult", r); }
    @Override public void onOcrResult(TitledContentBean r) { got("onOcrResult", r); }
    @Override public void onOfflineSignResult(OfflineSignResult r) { got("onOfflineSignResult", r); }
    @Override public void onSignStepResult(SignResult r) { got("onSignStepResult", r); }
    @Override public void onSignConfirmResult(SignResult r) { got("onSignConfirmResult", r); }
}
