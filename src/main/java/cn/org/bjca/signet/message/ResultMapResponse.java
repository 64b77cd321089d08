/*
 * Result message carrying a string map that getResultMap returns by reference.
 */
package cn.org.bjca.signet.message;

import java.util.Map;

public class ResultMapResponse extends ResultMessage {
    private Map<String, String> resultMap;

    public Map<String, String> getResultMap() {
        return resultMap;
    }
}
