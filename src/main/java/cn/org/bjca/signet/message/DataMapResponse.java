/*
 * Result message carrying a string map that getDataMap returns by reference.
 */
package cn.org.bjca.signet.message;

import java.util.Map;

public class DataMapResponse extends ResultMessage {
    private Map<String, String> dataMap;

    public Map<String, String> getDataMap() {
        return dataMap;
    }

}
