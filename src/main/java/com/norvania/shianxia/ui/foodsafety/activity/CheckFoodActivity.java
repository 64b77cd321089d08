/*
 * Sets up the shared scan screen for product barcodes with its own hint, tip and title texts, and
 * turns every scanned or typed code into a lookup whose reply goes to CheckFoodCallback.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.google.zxing.activity.CaptureActivity;
import app.util.LogUtils;

/**
 * Barcode lookup screen. Both handleDecode and handleInput pass the code straight to the same lookup.
 */
public class CheckFoodActivity extends CaptureActivity {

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

    @Override
    public boolean isDecodeBarCode() {
        return true;
    }

    @Override
    public void handleDecode(String result) {
        fetchFoodByCode(result);
    }

    @Override
    public void handleInput(String result) {
        fetchFoodByCode(result);
    }

    /**
     * The loading dialog is shown before the request so the user sees progress while it runs. The
     * code is appended raw to the request path, so any character it carries goes into the URL as
     * is.
     */
    private void fetchFoodByCode(String result) {
        LogUtils.log("reportFetch code: " + result);
        LoadingDialog.show(this);
        String url = "http://api.lookup-service.example/barcode/getInfoByCode/" + result;
        OkHttpManager.getInstance().get(url, null, new CheckFoodCallback(this));
    }

}
