/*
 * Sets up the shared scan screen for report codes, decoding QR codes rather than barcodes, and
 * posts each code to a report service whose reply goes to ReportUrlCallback along with the code.
 * Scanned text may be a full link, so it is cut down to the code first; typed text is used as is.
 * Each request carries a random four-digit number and a cipher built from that number.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.google.zxing.activity.CaptureActivity;
import app.util.CipherUtil;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CheckReportActivity extends CaptureActivity {

    @Override
    public String getInputHint() {
        return "请输入报告条形码（彩虹码）";
    }

    @Override
    public String getScanTip() {
        return "将报告二维码对准框内可扫描";
    }

    @Override
    public String getTitleText() {
        return "查报告";
    }

    @Override
    public boolean isDecodeBarCode() {
        return false;
    }

    @Override
    public void handleDecode(String result) {
        LogUtils.log("1 handleDecode: " + result);
        LoadingDialog.show(this);
        // For text such as x?rainbowCode=ABC, the split keeps the part after the first marker,
        // giving ABC. Text without the marker passes through unchanged.
        if (result.contains("rainbowCode=")) {
            result = result.split("rainbowCode=", -1)[1];
            LogUtils.log("2 split handleDecode: " + result);
        }
        fetchReportByCode(result);
    }

    @Override
    public void handleInput(String result) {
        LogUtils.log("handleDecode: " + result);
        LoadingDialog.show(this);
        fetchReportByCode(result);
    }

    final String appendQuery(String base, Map<String, String> querys) {
        StringBuilder query = new StringBuilder();
        if (!(querys == null || querys.isEmpty())) {
            Iterator<String> keysIterator = querys.keySet().iterator();
            Iterator<String> valuesIterator = querys.values().iterator();
            query.append("?");
            for (int i = 0; i < querys.size(); i++) {
                String value = valuesIterator.next();
                query.append(keysIterator.next()).append("=").append(value);
                if (i != querys.size() - 1) {
                    query.append("&");
                }
            }
        }
        return base + query.toString();
    }

    /**
     * Math.random() is in [0,1), so the product lies in [1000,10000) and the cast gives 1000 to
     * 9999; for example, 0.5 gives 5.5 × 1000 = 5500.
     */
    final int randomNumber() {
        return ((int) ((Math.random() * 9 + 1) * 1000));
    }


    private void fetchReportByCode(String code) {
        LogUtils.log("reportFetch code: " + code);
        Map<String, String> params = new HashMap<>();
        int randNum = randomNumber();
        // The cipher is built from the random number followed by a fixed suffix. The same number
        // is also sent in plain form as random, so each request carries a fresh pair.
        String securityqualitycode = CipherUtil.encrypt(randNum + "REPORT_KEY_PLACEHOLDER");
        params.put("rainbowCode", code);
        params.put("cipherText", securityqualitycode);
        params.put("random", String.valueOf(randNum));
        OkHttpManager.getInstance().post(
                "http://www.lookup-service.example/erpt/getReportImge_time", params,
                new ReportUrlCallback(this, code));

    }
}
