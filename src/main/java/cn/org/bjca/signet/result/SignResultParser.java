/*
 * Converts an activity-result Intent into a SignResult. The subtype is chosen by the Intent's
 * requestCode extra, and the method copies the common string extras, a converted signature list
 * and, for codes 1014 and 1015, extra user or OCR fields. A null Intent means a cancelled
 * operation and yields a fixed result with code E0006. Any exception while reading extras makes
 * the method return null, which ResultDispatcher treats as nothing to deliver.
 */
package cn.org.bjca.signet.result;

import android.content.Intent;

import cn.org.bjca.signet.helper.bean.SignDataInfos;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.signet.helper.bean.TitledContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果解析类
 *
 */
public final class SignResultParser {

    public static SignResult parseSignResult(Intent data) {
        SignResult signResult = null;

        // The cancel result never sets a request code, so it keeps the default 0.
        if (data == null) {
            signResult = new SignResult();
            signResult.setResultCode("E0006");
            signResult.setSignData("");
            signResult.setCert("");
            signResult.setErrMsg("\u7528\u6237\u53d6\u6d88\u64cd\u4f5c");
            signResult.setSignId("");
            return signResult;
        }

        // A missing requestCode reads as 0 and falls through to a plain SignResult.
        int requestCode = data.getIntExtra("requestCode", 0);

        if (requestCode == 1010) {
            signResult = new HandWritingSignResult();
        } else if (requestCode == 1014) {
            signResult = new UserSignResult();
        } else if (requestCode == 1015) {
            signResult = new TitledContentBean();
        } else {
            signResult = new SignResult();
        }

        if (data != null) {
            try {
                String resultCode = data.getStringExtra("resultCode");
                String signId = data.getStringExtra("signId");
                String cert = data.getStringExtra("cert");
                String msspId = data.getStringExtra("msspID");
                String signData = data.getStringExtra("signData");
                String errMsg = data.getStringExtra("errMsg");

                List<SignDataReturnInfo> signDatas = null;
                // A wrongly typed signDatas extra throws ClassCastException here or at sign.get,
                // and the catch below turns that into a null result.
                List<SignDataInfos> sign = (List<SignDataInfos>) data.getSerializableExtra("signDatas");

                // An absent or empty list leaves signDatas null rather than empty. Otherwise each
                // SignDataInfos becomes a SignDataReturnInfo with its business id, signature and
                // job id plus the Intent's single top-level cert; for example, two entries give
                // two return entries that share one cert.
                if (sign != null && sign.size() > 0) {
                    signDatas = new ArrayList<SignDataReturnInfo>();
                    for (int z = 0; z < sign.size(); z++) {
                        SignDataInfos dataEntity_ = sign.get(z);
                        SignDataReturnInfo dataReturnEntity_ = new SignDataReturnInfo();
                        dataReturnEntity_.setBusinessId(dataEntity_.getBusinessId());
                        dataReturnEntity_.setCert(cert);
                        dataReturnEntity_.setSignature(dataEntity_.getSignature());
                        dataReturnEntity_.setSignDataJobID(dataEntity_.getSignDataJobID());
                        signDatas.add(dataReturnEntity_);
                    }
                }

                String userName = "";
                String phoneNumber = "";
                String idCardNumber = "";

                // Missing extras make these null, replacing the empty defaults.
                if (requestCode == 1014) {
                    userName = data.getStringExtra("userName");
                    phoneNumber = data.getStringExtra("userPhoneNumber");
                    idCardNumber = data.getStringExtra("userIdCardNumber");
                }

                signResult.setRequestCode(requestCode);
                signResult.setResultCode(resultCode);
                signResult.setSignId(signId);
                signResult.setMsspId(msspId);
                signResult.setCert(cert);
                signResult.setSignData(signData);
                signResult.setErrMsg(errMsg);
                signResult.setSignDatas(signDatas);

                // These casts rely on the subtype chosen above for the same request code.
                if (requestCode == 1014) {
                    ((UserSignResult) signResult).setUserName(userName);
                    ((UserSignResult) signResult).setPhoneNumber(phoneNumber);
                    ((UserSignResult) signResult).setIdCardNumber(idCardNumber);
                } else if (requestCode == 1015) {

                    // OCR extras map onto TitledContentBean as name to title, card number to
                    // content, period to remark and request id to code.
                    String ocrName = data.getStringExtra("ocrName");
                    String ocrCardNumber = data.getStringExtra("ocrCardNumber");
                    String ocrPeriod = data.getStringExtra("ocrPeriod");
                    String ocrRequestId = data.getStringExtra("ocrRequestId");

                    ((TitledContentBean) signResult).setTitle(ocrName);
                    ((TitledContentBean) signResult).setContent(ocrCardNumber);
                    ((TitledContentBean) signResult).setRemark(ocrPeriod);
                    ((TitledContentBean) signResult).setCode(ocrRequestId);
                }

            } catch (Exception e) {
                signResult = null;
            }
        }

        return signResult;
    }
}
