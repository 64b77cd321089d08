package cn.org.bjca.signet.webbridge;

import cn.org.bjca.signet.crypto.SignetApi;

/**
 * JsBridge.dispatch looks up command names as public methods of this class.
 */
public class BridgeTarget {
	private SignetApi handler = null;
}
