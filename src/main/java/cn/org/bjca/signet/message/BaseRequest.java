/*
 * Base for ParamRequest and SimpleRequest, holding an app id and protocol version "2.0".
 */
package cn.org.bjca.signet.message;

public class BaseRequest {
    private String appId;

    private String protocolVersion = "2.0";

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
