/*
 * Bar-code capture screen for looking up a product: the overrides supply its hint, tip and title
 * texts, and both a typed code and a decoded scan go to queryProduct.
 */
package com.norvania.shianxia.ui.periphery.activity;

import app.util.LogUtils;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.google.zxing.activity.CaptureActivity;

import java.util.Map;

public class ScanProductActivity extends CaptureActivity {

  @Override
  public String getInputHint() {
    return "请输入商品条形码";
  }

  @Override
  public String getScanTip() {
    return "将商品条形码对准框内可扫描";
  }

  @Override
  public boolean isDecodeBarCode() {
    return true;
  }

  @Override
  public String getTitleText() {
    return "扫码查商品";
  }

  @Override
  public void handleInput(String text) {
    queryProduct(text);
  }

  @Override
  public void handleDecode(String code) {
    queryProduct(code);
  }

  private void queryProduct(String code) {
    LogUtils.log("reportFetch code: " + code);
    String requestUrl = "http://api.etcrpt.com/barcode/getInfoByCode/" + code;
    // ScanProductCallback dismisses this loading dialog on both success and failure.
    LoadingDialog.show(this);

    // Null params make this a plain GET carrying only the URL.
    OkHttpManager.getInstance().get(requestUrl, (Map<String, String>) null, new ScanProductCallback(this));
  }
}
