/*
 * RequestMessage carrying a parameter map; the setter stores the caller's map itself.
 */
package cn.org.bjca.signet.message;

import java.util.Map;

public class MapParamsRequest extends RequestMessage {
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
