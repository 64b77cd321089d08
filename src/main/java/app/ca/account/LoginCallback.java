/*
 * Turns the login endpoint's JSON reply into a single LoginListener call, dismissing the loading
 * dialog first on both the success and the failure path.
 */
package app.ca.account;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends ResultCallback<String> {
    final AccountManager outer;
    final AccountManager.LoginListener listener;

    LoginCallback(AccountManager outer, AccountManager.LoginListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    /**
     * Success needs "success" to be true and "result" to hold both uid and roleId. A missing
     * success key, a false value, a missing field or unparsable JSON all end in onFailure. For
     * example, {"success":true,"result":{"uid":"a1","roleId":"3"}} gives onSuccess("a1", 3),
     * because optInt converts the numeric string.
     */
    @Override
    public void onSuccess(Call call, Response response, String bean) {
        LoadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(bean);
            if (!jsonObject.has("success")) {
                listener.onFailure();
            } else if (jsonObject.optBoolean("success")) {
                JSONObject jsonResult = jsonObject.optJSONObject("result");
                if (jsonResult == null || !jsonResult.has("uid") || !jsonResult.has("roleId")) {
                    listener.onFailure();
                } else {
                    int roleId = jsonResult.optInt("roleId");
                    String uid = jsonResult.optString("uid");
                    listener.onSuccess(uid, roleId);
                }
            } else {
                listener.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }

    /**
     * Network and HTTP errors land here, and the listener is told nothing about the cause.
     */
    @Override
    public void onFailure(Call call, Exception e) {
        LoadingDialog.dismiss();
        listener.onFailure();
    }
}
