/*
 * Delivers a result Intent to the matching method of the given Context, which must implement
 * SignetCallBack because every branch casts it. Request code 1051 is assembled field by field from
 * the Intent's extras into an OfflineSignResultEntity. Every other code first goes through
 * ResultParser.parse. The switch then runs on the request code stored in the parsed entity, and
 * several codes share one callback.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.org.bjca.signet.helper.bean.OCRInfoBean;

/**
 * 消息分发器
 */

public class MessageControler {

    /**
     * The Context is checked for null, but msgIntent is read with no check, so callers must pass a
     * non-null Intent.
     */
    public static void messageHandle(Context context, Intent msgIntent) {
        if (null == context) {
            Log.d("SignetLog", "传入参数:Context为空");
            return;
        }
        // A missing extra gives 0, which goes to the else branch. Only the 1051 test uses this
        // value; the switch below reads the code from the parsed entity.
        int requestCode = msgIntent.getIntExtra("requestCode", 0);
        if (requestCode == 1051) {//离线签名的结果
            // getStringExtra returns null for any absent key, so absent extras leave the matching
            // fields null rather than failing. The status comes from the "resultCode" extra and
            // the message from "errMsg".
            OfflineSignResultEntity signResult = new OfflineSignResultEntity();
            signResult.setHash(msgIntent.getStringExtra("OFFLINE_HASH_DATA"));
            signResult.setHashPolicy(msgIntent.getStringExtra("OFFLINE_HASH_POLICY"));
            signResult.setSignatrue(msgIntent.getStringExtra("OFFLINE_SIGNATURE"));
            signResult.setSignCert(msgIntent.getStringExtra("OFFLINE_USER_CERT"));
            signResult.setText(msgIntent.getStringExtra("OFFLINE_TEXT"));
            signResult.setStatus(msgIntent.getStringExtra("resultCode"));
            signResult.setMsg(msgIntent.getStringExtra("errMsg"));

            ((SignetCallBack) context).offlineSignCallBack(signResult);
        } else {
            ResultEntity resultEntity = ResultParser.parse(msgIntent);
            // When the parser returns null, no callback is made at all.
            if (resultEntity == null) return;
            // Codes not listed here match no case and are dropped without any callback or log.
            switch (resultEntity.getRequestCode()) {
                case 1012://自注册
                    ((SignetCallBack) context).selfRegisterCallBack(resultEntity);
                    break;
                case 1005:
                case 1020:
                    ((SignetCallBack) context).registerCallBack(resultEntity);
                    break;
                // These two cases downcast the entity, so the parser must return a UserEntity for
                // 1014 and an OCRInfoBean for 1015, or the cast throws ClassCastException.
                case 1014:
                    ((SignetCallBack) context).selfRegInfoCallBack((UserEntity) resultEntity);
                    break;
                case 1015:
                    ((SignetCallBack) context).selfRegGetOcrCallBack((OCRInfoBean) resultEntity);
                    break;
                case 1002://登录
                    ((SignetCallBack) context).loginCallBack(resultEntity);
                    break;
                case 1004:
                    ((SignetCallBack) context).qrLoginCallBack(resultEntity);
                    break;
                case 1003://扫码注册
                    ((SignetCallBack) context).qrRegisterCallBack(resultEntity);
                    break;
                case 1009:
                    ((SignetCallBack) context).signDocuCallBack(resultEntity);
                    break;
                // Three request codes reach the same signDataCallBack, so the callback cannot tell
                // them apart except through the entity's request code.
                case 1001:
                case 1035:
                case 1036:
                    ((SignetCallBack) context).signDataCallBack(resultEntity);
                    break;
                case 1008:
                    ((SignetCallBack) context).qrSignDataCallBack(resultEntity);
                    break;
                /*****设置手写签名********/
                case 1010:
                case 1013:
                    ((SignetCallBack) context).setHandWritingCallBack(resultEntity);
                    break;
                /********企业签名********/
                case 1038:
                    ((SignetCallBack) context).enterPriseSealCallBack(resultEntity);
                    break;
                // Four request codes are reported through findBackUserCallBack.
                case 1007:
                case 1011:
                case 1034:
                case 1037:
                    ((SignetCallBack) context).findBackUserCallBack(resultEntity);
                    break;

                case 1040:
                    ((SignetCallBack) context).enterPriseSealSingleCallBack(resultEntity);
                    break;

                case 1041:
                    ((SignetCallBack) context).enterPriseSealImageSingleCallBack(resultEntity);
                    break;

                case 1031:
                case 1032:
                    ((SignetCallBack) context).setFingerCallBack(resultEntity);
                    break;

                case 1050:
                    ((SignetCallBack) context).reqOfflineCertCallBack(resultEntity);
                    break;
            }
        }

    }

}
