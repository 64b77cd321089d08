/*
 * Common result object that SignResultParser fills from an activity-result Intent and
 * ResultDispatcher routes by its request code. Subclasses add the handwriting, user and OCR
 * variants.
 */
package cn.org.bjca.signet.result;

import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;

import java.util.List;

public class SignResult {
	/**
	 * Stays 0 unless set, as in the cancel result, which therefore matches no dispatcher case.
	 */
	private int requestCode;
	private String resultCode;
	private String msspId;
	private String signId;
	private String signData;
	private String cert;
	private String errMsg;
	/**
	 * Null when the Intent carried no signature entries.
	 */
	private List<SignDataReturnInfo> signDatas;

	public String getMsspId() {
		return msspId;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public void setSignDatas(List<SignDataReturnInfo> signDatas) {
		this.signDatas = signDatas;
	}


	public int getRequestCode() {
		return requestCode;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setMsspId(String msspId) {
		this.msspId = msspId;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

}
