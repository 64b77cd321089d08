/*
 * Request carrying a parameter map, an app key and a nonce, all write-only. The map is kept by
 * reference, and version stays "2.0".
 */
package cn.org.bjca.signet.message;

import java.util.Map;

public class KeyValueRequest {
    private Map<String, String> params;

    private String appKey;

    private String nonce;

    private String version = "2.0";

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
