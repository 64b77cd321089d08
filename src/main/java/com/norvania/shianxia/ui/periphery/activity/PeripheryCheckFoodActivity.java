/*
 * A barcode capture screen that sends a scanned code and a typed code through the same path.
 * reportFetch shows a loading dialog and requests product information for the code.
 * PeripheryCheckFoodCallback receives the reply.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.google.zxing.activity.CaptureActivity;

import app.util.LogUtils;

import java.util.Map;

public class PeripheryCheckFoodActivity extends CaptureActivity {

    @Override
    public void handleDecode(String code) {
        reportFetch(code);
    }

    @Override
    public void handleInput(String code) {
        reportFetch(code);
    }

    @Override
    public boolean isDecodeBarCode() {
        return true;
    }

    @Override
    public String getInputHint() {
        return "请输入商品条形码";
    }

    @Override
    public String getScanTip() {
        return "将商品条形码对准框内可扫描";
    }

    @Override
    public String getTitleText() {
        return "扫码查食品";
    }


    private void reportFetch(final String code) {
        LogUtils.debug("reportFetch code: " + code);
        LoadingDialog.show(this);
        // The code is appended to the request path as given, with no encoding.
        String url = "http://api.barcode.example/barcode/getInfoByCode/" + code;
        OkHttpManager.getInstance().get(url, (Map) null, new PeripheryCheckFoodCallback(this));
    }

}
