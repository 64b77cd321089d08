/*
 * Callbacks a host activity implements so that ResultDispatcher can deliver each result; which
 * method fires depends only on the result's request code.
 */
package cn.org.bjca.signet.result;

import cn.org.bjca.signet.helper.bean.TitledContentBean;

public interface SignResultListener {

	/**
	 * 注册接口回调
	 */
	void onRegisterResult(SignResult result);

	/**
	 * Receives codes 1007, 1011, 1034 and 1037.
	 */
	void onActivateResult(SignResult result);

	/**
	 * 登录接口回调
	 */
	void onLoginResult(SignResult result);

	/**
	 * 二维码签名接口回调
	 */
	void onQrSignResult(SignResult result);

	/**
	 * Receives codes 1031 and 1032.
	 */
	void onCertResult(SignResult result);

	void onSignDataResult(SignResult result);

	/**
	 * 手写签名接口回调
	 */
	void onFinishResult(SignResult result);

	void onBusinessResult(SignResult result);

	void onCompleteResult(SignResult result);

	/**
	 * 电子签名接口回调
	 */
	void onSignDocuResult(SignResult result);

	void onActiveCodeResult(SignResult result);

	void onCheckResult(SignResult result);

	/**
	 * 签名组相关接口回调
	 */
	void onGroupResult(SignResult result);

	/**
	 * 用户相关信息接口回调
	 */
	void onUserSignResult(UserSignResult result);

	/**
	 * 请求OCR识别接口回调
	 */
	void onOcrResult(TitledContentBean result);

    /**
     * Receives offline results for code 1051, built without SignResultParser.
     */
    void onOfflineSignResult(OfflineSignResult result);

	void onSignStepResult(SignResult result);

	void onSignConfirmResult(SignResult result);
}
