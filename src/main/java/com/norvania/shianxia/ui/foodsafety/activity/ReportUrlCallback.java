/*
 * Turns the server's report lookup answer into a signed report URL and opens it in a web page, or
 * opens the not-found screen. The callback holds the rainbow code that started the lookup and uses
 * the activity for its random number and query builder. Every path that parses the body finishes
 * the checking activity, whether it opens the web page or the not-found screen.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.norvania.commonlib.net.okhttp.ResultCallback;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CipherUtil;
import app.util.LogUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

/**
 * 获取检测报告url回调
 */
class ReportUrlCallback extends ResultCallback<String> {

  final CheckReportActivity activity;
  /**
   * The code being looked up; it is sent back unchanged as the rainbowCode query value.
   */
  final String rainbowCode;

  ReportUrlCallback(CheckReportActivity activity, String rainbowCode) {
    this.activity = activity;
    this.rainbowCode = rainbowCode;
  }

  @Override public void onSuccess(Call call, Response response, String s) {
    LoadingDialog.dismiss();
    if (!TextUtils.isEmpty(s)) {
      try {
        JSONObject jsonObject = new JSONObject(s);
        JSONObject result = jsonObject.optJSONObject("result");
        // A missing "result" object counts as status -1, which leads to the not-found screen.
        int status = result == null ? -1 : result.optInt("status", -1);
        if (status == 0) {
          // The returned data is used both in the signature input and as the timestamp parameter.
          String data = result.optString("data");
          int random = activity.randomNumber();
          // The signature input joins data, random number and a fixed suffix; for data "12345" and
          // random 42 the input begins "1234542".
          String cipherText = CipherUtil.encrypt(data + random + "REPORT_SALT_PLACEHOLDER");
          Map<String, String> query = new HashMap<>();
          query.put("rainbowCode", rainbowCode);
          query.put("cipherText", cipherText);
          // The random number is sent in clear text, so the receiver can rebuild the same
          // signature input.
          query.put("random", String.valueOf(random));
          query.put("timestamp", data);
          String url = activity.appendQuery("http://www.etcrpt.com/erpt/getReportImge", query);
          LogUtils.error("report url: " + url);
          Intent intent = new Intent(activity, CommonWebActivity.class);
          intent.putExtra("url", url);
          activity.startActivity(intent);
        } else {
          Intent intent = new Intent(activity, ReportCheckNotFindActivity.class);
          activity.startActivity(intent);
        }
      } catch (JSONException e) {
        e.printStackTrace();
        Intent intent = new Intent(activity, ReportCheckNotFindActivity.class);
        activity.startActivity(intent);
      } finally {
        // The finally block finishes the activity on the success, not-found and parse error paths
        // alike.
        activity.finish();
      }
    }
  }

  @Override public void onError(Call call, Exception e) {
    LoadingDialog.dismiss();
    Intent intent = new Intent(activity, ReportCheckNotFindActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
