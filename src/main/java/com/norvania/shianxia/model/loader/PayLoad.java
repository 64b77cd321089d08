/*
 * Turns a BaseResponse into its payload and serves as the map step behind every loader call. A
 * failed response becomes a thrown Fault, which RxJava delivers to the subscriber as an error.
 * Status 1007 also logs the account out and opens the login screen from the top activity before
 * the throw. A successful response is checked for an "encourage" object. When that object holds a
 * non-zero score, a ScoreDialog is shown before the data is returned.
 */
package com.norvania.shianxia.model.loader;

import android.content.Intent;
import android.text.TextUtils;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.widget.ScoreDialog;

import app.util.ActivityStack;
import app.util.JsonUtils;
import app.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class PayLoad<T> implements Func1<BaseResponse<T>, T> {

    /**
     * Used with setClassName, so a changed package or class name breaks only at run time.
     */
    private static final String LOGIN_ACTIVITY = "com.norvania.shianxia.ui.user.activity.LoginActivity";

    @Override
    public T call(BaseResponse<T> baseResponse) {
        // Fault carries the server status and message so subscribers can tell failures apart.
        if (!baseResponse.isSuccess()) {
            if (baseResponse.getStatus() == 1007) {

                // Logging out comes before the screen switch, so the login screen starts with no
                // stored account.
                AccountManager.getInstance().logout();
                // The login screen is named by class name, so the loaders build apart from the screens.
                Intent intent = new Intent().setClassName(ActivityStack.getInstance().top(), LOGIN_ACTIVITY);
                ActivityStack.getInstance().top().startActivity(intent);
            }
            throw new Fault(baseResponse.getStatus(), baseResponse.getMsg());
        } else {
            // Show a score dialog when the data carries a non-zero "encourage" reward
            try {
                // The payload is turned into JSON text by JsonUtils and parsed again so its fields
                // can be read without knowing the bean type.
                JSONObject jsonObject = new JSONObject(JsonUtils.toJson(baseResponse.getData()));
                if (jsonObject.has("encourage")) {
                    JSONObject jsonObject2 = jsonObject.optJSONObject("encourage");
                    // Both keys are required; a reward with only one of them shows nothing.
                    if (jsonObject2.has("msg") && jsonObject2.has("score")) {
                        String msg = jsonObject2.optString("msg");
                        String score = jsonObject2.optString("score");
                        LogUtils.debug("msg: " + msg + "...score: " + score);
                        // Example: score "10" shows the dialog, while "" or "0" does not.
                        if (!TextUtils.isEmpty(score) && !score.equals("0")) {
                            new ScoreDialog(ActivityStack.getInstance().top(), msg, score).show();
                        }
                    }
                }
            } catch (JSONException e) {
                // A payload that is not a JSON object ends up here; the dialog is skipped, but the
                // data is still returned below.
                e.printStackTrace();
            }
            return baseResponse.getData();
        }
    }
}
