/*
 * Wraps the result returned by BridgeTarget; the constructor sets only data, and no code here sets
 * the other fields, so status, errorCode and message stay 0, 0 and null.
 */
package cn.org.bjca.signet.webbridge;

public class BridgeResponse {
	public BridgeResponse(Object data) {
		this.data = data;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public Object getData() {
		return data;
	}

	private int errorCode;
	private String message;
	private int status;
	private Object data;

}
