/*
 * BaseRequest naming an action with its parameter map, both write-only; the map is kept by
 * reference.
 */
package cn.org.bjca.signet.message;

import java.util.Map;

public class ParamRequest extends BaseRequest {
    private String action;
    private Map<String, String> params;

    public void setAction(String action) {
        this.action = action;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
