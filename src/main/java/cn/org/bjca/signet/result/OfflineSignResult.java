/*
 * Offline signing outcome that ResultDispatcher fills directly from the OFFLINE_* extras plus
 * resultCode and errMsg when the Intent's request code is 1051. Unlike SignResult it carries no
 * request code, and SignResultParser never builds it.
 */
package cn.org.bjca.signet.result;

public class OfflineSignResult {
	private String hashData;
	private String hashPolicy;
	private String signature;
	private String userCert;
	private String text;
	private String resultCode;
	private String errMsg;

	public void setHashData(String hashData) {
		this.hashData = hashData;
	}

	public void setHashPolicy(String hashPolicy) {
		this.hashPolicy = hashPolicy;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserCert(String userCert) {
		this.userCert = userCert;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
