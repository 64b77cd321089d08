package cn.org.bjca.signet.webbridge;

/**
 * JsBridge looks up methods here by the same command name, taking Context, WebView and the
 * response object.
 */
public class BridgeMethods {
}
