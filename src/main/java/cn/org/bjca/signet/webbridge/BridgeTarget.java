/*
 * Holds the command targets that JsBridge finds by name and calls with one string; each
 * registration command wraps its text as BridgeResponse data, with status 0.
 */
package cn.org.bjca.signet.webbridge;

import cn.org.bjca.signet.crypto.SignetApi;

public class BridgeTarget {
	private SignetApi handler = null;

	public BridgeTarget(SignetApi handler) {
		this.handler = handler;
	}

	/**
	 * The activation response is handed to the page unchanged.
	 */
	public BridgeResponse setRegwithAuthCodeResponse(String response) {
		return new BridgeResponse(response);
	}

	public BridgeResponse setregWithUserAccountResponse(String response) {
		return new BridgeResponse(response);
	}
}
