/*
 * Routes an activity-result Intent to the matching SignResultListener callback on the given
 * context. Offline results with request code 1051 are built straight from the Intent extras into
 * an OfflineSignResult. Every other Intent goes through SignResultParser, and the parsed result's
 * request code picks the callback. The context must implement SignResultListener, because each
 * branch casts it.
 */
package cn.org.bjca.signet.result;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.org.bjca.signet.helper.bean.TitledContentBean;

/**
 * 结果分发类
 *
 */
public class ResultDispatcher {
	public static void dispatch(Context ctx, Intent data) {
		if(ctx == null) {
			Log.d("SignetLog", "\u4f20\u5165\u53c2\u6570:Context\u4e3a\u7a7a");
			return;
		}

		// The 1051 case reads the Intent itself because the parser never reads the OFFLINE_*
		// extras; a null Intent skips this branch.
		if(data != null && data.getIntExtra("requestCode", 0) == 1051) {
			OfflineSignResult offlineSignResult = new OfflineSignResult();
			offlineSignResult.setHashData(data.getStringExtra("OFFLINE_HASH_DATA"));
			offlineSignResult.setHashPolicy(data.getStringExtra("OFFLINE_HASH_POLICY"));
			offlineSignResult.setSignature(data.getStringExtra("OFFLINE_SIGNATURE"));
			offlineSignResult.setUserCert(data.getStringExtra("OFFLINE_USER_CERT"));
			offlineSignResult.setText(data.getStringExtra("OFFLINE_TEXT"));
			offlineSignResult.setResultCode(data.getStringExtra("resultCode"));
			offlineSignResult.setErrMsg(data.getStringExtra("errMsg"));
			((SignResultListener) ctx).onOfflineSignResult(offlineSignResult);
			return;
		}

		// A null Intent still yields a cancel result here, but its request code stays 0, so the
		// switch reaches default and no callback runs. A null return means parsing threw, and
		// nothing is delivered.
		SignResult result = SignResultParser.parseSignResult(data);

		if(result == null) {
			return;
		}

		switch (result.getRequestCode()) {
			case 1020:
			case 1005:
				((SignResultListener) ctx).onRegisterResult(result);
				break;

			case 1002:
				((SignResultListener) ctx).onLoginResult(result);
				break;

			case 1007:
            case 1011:
            case 1034:
            case 1037:
                ((SignResultListener) ctx).onActivateResult(result);
                break;

			case 1004:
				((SignResultListener) ctx).onBusinessResult(result);
				break;

			case 1008:
				((SignResultListener) ctx).onQrSignResult(result);
				break;

			case 1031:
			case 1032:
				((SignResultListener) ctx).onCertResult(result);
				break;

			case 1003:
				((SignResultListener) ctx).onSignDataResult(result);
				break;

			case 1009:
				((SignResultListener) ctx).onSignDocuResult(result);
				break;

			case 1013:
				((SignResultListener) ctx).onFinishResult(result);
				// 与 1010 使用同一回调，只执行一次
				break;
			case 1010:
				((SignResultListener) ctx).onFinishResult(result);
				break;

            case 1040:
                ((SignResultListener) ctx).onActiveCodeResult(result);
                break;

            case 1038:
                ((SignResultListener) ctx).onCheckResult(result);
                break;

			case 1012:
				((SignResultListener) ctx).onCompleteResult(result);
				break;

			case 1001:
            case 1035:
            case 1036:
				((SignResultListener) ctx).onGroupResult(result);
				break;

            case 1041:
				((SignResultListener) ctx).onSignStepResult(result);
                break;

            // These casts hold because the parser creates a UserSignResult for 1014 and a
            // TitledContentBean for 1015.
            case 1014:
				((SignResultListener) ctx).onUserSignResult((UserSignResult) result);
				break;

            case 1015:
				((SignResultListener) ctx).onOcrResult((TitledContentBean) result);
				break;

			case 1050:
				((SignResultListener) ctx).onSignConfirmResult(result);
				break;

            // Unlisted codes, including the 0 of a missing or cancelled result, are ignored.
            default:
                break;
		}
	}

}
